/*
 * Shows an interstitial ad, then calls PlayerFragment.shareApp with the fragment given to the
 * constructor.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class FragmentActionClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;

    public FragmentActionClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        PlayerFragment.shareApp(fragment);
    }
}
