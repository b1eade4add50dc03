/*
 * Handles the search tab's click on the song list. It empties the shown list, hides the
 * empty-state container and shows the search box. When the search box holds text, it also reloads
 * the first page of "musics/list".
 */
package app.ui;

import android.view.View;

import java.util.ArrayList;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;
import app.model.TrackInfo;

public class ClearSearchClickListener2 implements View.OnClickListener {
    public final SongListFragment songListFragment;

    public ClearSearchClickListener2(SongListFragment fragment) {
        this.songListFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The adapter and songListTracks are cleared first. Old results therefore vanish even when the
        // search text is empty and no reload follows.
        songListFragment.recyclerView.setAdapter(null);
        songListFragment.clearIcon.setVisibility(View.VISIBLE);
        SongListFragment.highlightTab(songListFragment, songListFragment.searchTabIcon);
        ArrayList<TrackInfo> tracks = G.songListTracks;
        if (tracks != null) {
            tracks.clear();
        }
        songListFragment.searchInput.clearFocus();
        G.showInterstitialAd();
        // Only non-empty text starts a load. The page counter is reset to 1, so the load begins
        // again at the first page.
        if (!"".equals(songListFragment.searchInput.getText().toString())) {
            HomeActivity.hideKeyboard();
            songListFragment.apiPath = "musics/list";
            songListFragment.loadedPage = 1;
            songListFragment.reload();
            SongListFragment.highlightTab(songListFragment, songListFragment.searchTabIcon);
        }
        songListFragment.emptyContainer.setVisibility(View.GONE);
        songListFragment.searchInput.setVisibility(View.VISIBLE);
    }
}
