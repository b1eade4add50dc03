/*
 * OK button in a player dialog: after the interstitial ad, it forwards the tap as a click on the
 * fragment's saveButton, so both buttons share one handler.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class DialogOkClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;

    public DialogOkClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        G.clickView(fragment.saveButton);
    }
}
