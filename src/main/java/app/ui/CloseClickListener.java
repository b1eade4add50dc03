/*
 * Close button on the profile screen: shows an interstitial ad, then navigates back one step. The
 * fragment passed in is not kept.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class CloseClickListener implements View.OnClickListener {
    public CloseClickListener(ProfileFragment fragment) {
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        G.navigateBack();
    }
}
