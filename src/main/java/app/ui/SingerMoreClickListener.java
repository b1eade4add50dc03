/*
 * Switches the main screen to its saved-singers tab and loads the first page of favorite singers.
 * A grid-mode AvatarListAdapter over the shared G.singers list is used, and the list is cleared
 * first.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.IOException;
import java.util.ArrayList;

import app.adapter.AvatarListAdapter;
import app.model.ItemDetails;
import project.controller.main_app.G;

public class SingerMoreClickListener implements View.OnClickListener {
	public final MainFragment host;

	public SingerMoreClickListener(MainFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		G.showInterstitialAd();
		MainFragment.highlightTab(host, host.tabSaved, host.iconSaved, host.iconHistory, host.labelThree);
		MainFragment.showOnlyView(host, host.singersList);
		ArrayList<ItemDetails> singers = G.singers;
		if (singers != null) {
			// Old singers are removed so that only page 1 results appear. The adapter that follows
			// shows the same list.
			singers.clear();
		}
		GridLayoutManager layoutManager = new GridLayoutManager(host.getActivity(), 2);
		host.singersList.setLayoutManager(layoutManager);
		AvatarListAdapter adapter = new AvatarListAdapter(G.singers);
		// Grid mode is set before the adapter is attached to the list.
		adapter.gridMode = true;
		host.singersList.setAdapter(adapter);
		try {
			host.loadSingers("https://music.example/api/favorites/singers", adapter, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
