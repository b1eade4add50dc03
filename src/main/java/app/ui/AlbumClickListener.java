/*
 * Switches the singer screen to its albums tab and reloads the albums from the first page. The
 * shared G.albums list is cleared, a 2-column grid and a new CarListAdapter over that same list
 * are installed, and then page 1 is requested for G.singerId.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.IOException;
import java.util.ArrayList;

import app.adapter.CarListAdapter;
import app.model.RecordInfo;
import project.controller.main_app.G;

public class AlbumClickListener implements View.OnClickListener {
	public final SingerFragment host;

	public AlbumClickListener(SingerFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		G.showInterstitialAd();
		SingerFragment.selectTab(host, v, host.iconTabAlbums, host.labelTabAlbums);
		SingerFragment.showSongsPanel(host, host.albumsList);
		ArrayList<RecordInfo> arrayList = G.albums;
		if (arrayList != null) {
			// Clearing happens before the adapter is created, so old albums never show in the new
			// grid. A null list is skipped, and the adapter is then built over null.
			arrayList.clear();
		}
		Log.i("response5235", "albom");
		host.albumsList.setLayoutManager(new GridLayoutManager(host.getActivity(), 2));
		// The adapter wraps the same G.albums list that loadAlbumPage is given to fill.
		CarListAdapter adapter = new CarListAdapter(G.albums);
		host.albumsList.setAdapter(adapter);
		try {
			// Always requests page 1 for the singer in G.singerId. An IOException is only
			// logged.
			host.loadAlbumPage("https://music.example/api/singers/" + G.singerId + "/albums", adapter, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
