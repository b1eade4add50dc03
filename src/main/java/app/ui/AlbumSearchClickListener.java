package app.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.IOException;

import app.adapter.CarListAdapter;
import project.controller.main_app.G;

public class AlbumSearchClickListener implements View.OnClickListener {
    private final SearchFragment owner;

    public AlbumSearchClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        // Empty input does nothing beyond G.showInterstitialAd.
        if (!"".equals(owner.searchInput.getText().toString())) {
            SearchFragment.showOnly(owner, owner.albumList);
            SearchFragment.selectTab(owner, owner.songTabLayout, owner.artistTabIcon, owner.albumTabText);
            // The shared G.albums is cleared before the new adapter wraps it, so old album results
            // don't remain. A null list is left as it is.
            if (G.albums != null) {
                G.albums.clear();
            }
            // Album results use a two-column grid.
            owner.albumList.setLayoutManager(new GridLayoutManager(owner.getContext(), 2));
            CarListAdapter carAdapter = new CarListAdapter(G.albums);
            owner.albumList.setAdapter(carAdapter);
            try {
                owner.loadAlbums("https://app.example/api/albums/list", carAdapter, 1, owner.searchInput.getText().toString());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // selectedTab 3 makes the search button re-click songTabLayout, the layout selected
            // above.
            owner.selectedTab = 3;
        }
    }
}
