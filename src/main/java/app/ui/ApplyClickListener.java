/*
 * Handles a click on the singer page's songs tab by showing an interstitial ad, marking that tab
 * selected, showing the songs panel and loading the songs.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class ApplyClickListener implements View.OnClickListener {
    public final SingerFragment owner;

    public ApplyClickListener(SingerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        SingerFragment.selectTab(owner, view, owner.iconTabSongs, owner.labelTabSongs);
        SingerFragment.showSongsPanel(owner, owner.songsList);
        owner.loadSongs();
    }
}
