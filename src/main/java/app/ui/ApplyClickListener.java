package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class ApplyClickListener implements View.OnClickListener {
    public final SingerDetailFragment owner;

    public ApplyClickListener(SingerDetailFragment u) {
        this.owner = u;
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        // The songs tab is selected and its panel shown before the songs load. The interstitial
        // comes first.
        SingerDetailFragment.selectTab(owner, view, owner.iconTabSongs, owner.labelTabSongs);
        SingerDetailFragment.showSongsPanel(owner, owner.songsList);
        owner.loadSongs();
    }
}
