/*
 * Tab click that switches the music list to the top songs. It sets the Persian title, highlights
 * the tab, sets apiPath to the get_tops endpoint sorted descending, then rebuilds the list with
 * initList.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class TopMusicClickListener implements View.OnClickListener {
    public final MusicListFragment musicListFragment;

    public TopMusicClickListener(MusicListFragment fragment) {
        this.musicListFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        musicListFragment.titleText.setText("برترین آهنگ ها");
        MusicListFragment.highlightTab(musicListFragment, view, musicListFragment.popularIcon, musicListFragment.latestBar);
        musicListFragment.apiPath = "musics/list/get_tops";
        musicListFragment.sortType = "DESC";
        MusicListFragment.initList(musicListFragment);
    }
}
