package app.ui;

import android.view.View;

import java.util.ArrayList;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;
import app.model.TrackInfo;

public class ClearSearchClickListener2 implements View.OnClickListener {
    public final SongListFragment musicFragment;

    public ClearSearchClickListener2(SongListFragment fragment) {
        this.musicFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The adapter and songListTracks are cleared first. Old results therefore vanish even when the
        // search text is empty and no reload follows.
        musicFragment.recyclerView.setAdapter(null);
        musicFragment.clearIcon.setVisibility(View.VISIBLE);
        SongListFragment.highlightTab(musicFragment, musicFragment.searchTabIcon);
        ArrayList<TrackInfo> tracks = G.songListTracks;
        if (tracks != null) {
            tracks.clear();
        }
        musicFragment.searchInput.clearFocus();
        G.showInterstitialAd();
        // musics/list is reloaded from page 1 only when the search field has text.
        if (!"".equals(musicFragment.searchInput.getText().toString())) {
            HomeActivity.hideKeyboard();
            musicFragment.apiPath = "musics/list";
            musicFragment.loadedPage = 1;
            musicFragment.reload();
            SongListFragment.highlightTab(musicFragment, musicFragment.searchTabIcon);
        }
        musicFragment.emptyContainer.setVisibility(View.GONE);
        musicFragment.searchInput.setVisibility(View.VISIBLE);
    }
}
