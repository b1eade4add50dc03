/*
 * Forwards a next click from HomeActivity to the static PlayerFragment.nextButton after showing an
 * interstitial.
 */
package project.controller.callbacks;

import android.view.View;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

import app.ui.PlayerFragment;

public class NextClickListener implements View.OnClickListener {
    public final HomeActivity homeActivity;

    public NextClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void onClick(View v) {
        G.showInterstitialAd();
        // While the static button is null nothing is forwarded.
        if (PlayerFragment.nextButton != null) {
            G.clickView(null);
            PlayerFragment.nextButton.performClick();
        }
    }
}
