/*
 * Tab click that switches the music list to the user's recently played songs. It sets the Persian
 * title, highlights this tab, points apiPath at the latest-played endpoint with descending sort,
 * then rebuilds the list with initList.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class LatestPlayedClickListener2 implements View.OnClickListener {
    public final MusicListFragment musicListFragment;

    public LatestPlayedClickListener2(MusicListFragment fragment) {
        this.musicListFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        musicListFragment.titleText.setText("پخش های اخیر شما");
        MusicListFragment.highlightTab(musicListFragment, view, musicListFragment.topIcon, musicListFragment.topBar);
        musicListFragment.apiPath = "musics/list/latest_user_played";
        musicListFragment.sortType = "DESC";
        MusicListFragment.initList(musicListFragment);
    }
}
