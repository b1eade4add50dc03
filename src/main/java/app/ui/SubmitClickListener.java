package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class SubmitClickListener implements View.OnClickListener {

    public final MusicListFragment owner;

    public SubmitClickListener(MusicListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        // An empty search box does nothing beyond the ad. Otherwise the song tab is shown, songs
        // reload and paging resets.
        if(!"".equals(owner.searchInput.getText().toString())) {
            MusicListFragment.showOnly(owner, owner.songList);
            MusicListFragment.selectTab(owner, owner.albumTabLayout, owner.songTabIcon, owner.songTabText);
            MusicListFragment.loadSongList(owner);
            owner.initialPage = 1;
        }
    }
}
