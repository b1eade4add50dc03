/*
 * Tab click that switches the music list to the most-liked songs of the last 30 days. It sets the
 * Persian title, highlights the tab, sets apiPath to that endpoint with ascending sort, then
 * rebuilds the list with initList.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class MostLikedClickListener implements View.OnClickListener {
    public final MusicListFragment musicListFragment;

    public MostLikedClickListener(MusicListFragment fragment) {
        this.musicListFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        musicListFragment.titleText.setText("محبوبترین آهنگ های ماه");
        MusicListFragment.highlightTab(musicListFragment, view, musicListFragment.latestIcon, musicListFragment.popularBar);
        musicListFragment.apiPath = "musics/list/max_likes_in_last_30days";
        musicListFragment.sortType = "ASC";
        MusicListFragment.initList(musicListFragment);
    }
}
