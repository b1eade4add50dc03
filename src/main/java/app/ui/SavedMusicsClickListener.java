/*
 * Switches a MainFragment to its saved musics: shows an ad, highlights the musics tab, shows only
 * musicsList, sets listPath to saved/musics and calls refreshMusicList.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class SavedMusicsClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public SavedMusicsClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        MainFragment.highlightTab(fragment, fragment.tabMusics, fragment.iconMusics, fragment.iconPlaylists, fragment.labelFour);
        MainFragment.showOnlyView(fragment, fragment.musicsList);
        MainFragment mainFragment = fragment;
        mainFragment.listPath = "saved/musics";
        MainFragment.refreshMusicList(mainFragment);
    }
}
