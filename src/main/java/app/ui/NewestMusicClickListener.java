/*
 * Tab click that switches the music list to the newest songs. It sets the Persian title,
 * highlights the tab, sets apiPath to the plain list endpoint sorted descending, then rebuilds the
 * list with initList.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class NewestMusicClickListener implements View.OnClickListener {
    public final MusicListFragment musicListFragment;

    public NewestMusicClickListener(MusicListFragment fragment) {
        this.musicListFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        musicListFragment.titleText.setText("جدیدترین آهنگ ها");
        MusicListFragment.highlightTab(musicListFragment, view, musicListFragment.newestIcon, musicListFragment.newestBar);
        musicListFragment.apiPath = "musics/list";
        musicListFragment.sortType = "DESC";
        MusicListFragment.initList(musicListFragment);
    }
}
