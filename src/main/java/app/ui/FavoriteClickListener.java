/*
 * Click handler that shows an interstitial ad and then calls PlayerFragment.shareApp on the player
 * fragment it was built with.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class FavoriteClickListener implements View.OnClickListener {

    public final PlayerFragment owner;

    public FavoriteClickListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        PlayerFragment.shareApp(owner);
    }

}
