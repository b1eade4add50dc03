/*
 * Switches the search screen to its singer results: for a non-empty query it marks the singer tab,
 * shows only the artist list, empties G.singers, attaches a two-column grid with a fresh
 * AvatarListAdapter over G.singers, and asks owner.loadArtists for page 1 of the query.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.IOException;
import java.util.ArrayList;

import app.adapter.AvatarListAdapter;
import app.model.ItemDetails;
import project.controller.main_app.G;

public class SearchSingersClickListener implements View.OnClickListener {

    public final SearchFragment owner;

    public SearchSingersClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        // An empty query leaves the screen as it is; only the ad is shown.
        if(!"".equals(owner.searchInput.getText().toString())) {
            SearchFragment.selectTab(owner, owner.artistTabLayout, owner.albumTabIcon, owner.artistTabText);
            SearchFragment.showOnly(owner, owner.artistList);
            ArrayList<ItemDetails> singers = G.singers;
            if (singers != null) {
                // The list is cleared in place, so the adapter built below wraps the same
                // G.singers object with no earlier results in it.
                singers.clear();
            }
            GridLayoutManager manager = new GridLayoutManager(owner.getContext(), 2);
            owner.artistList.setLayoutManager(manager);
            AvatarListAdapter adapter = new AvatarListAdapter(G.singers);
            owner.artistList.setAdapter(adapter);
            try {
                owner.loadArtists("https://api.example/api/singers/list", adapter, 1, owner.searchInput.getText().toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The singers tab (2) is now the selected one.
            owner.selectedTab = 2;
        }
    }

}
