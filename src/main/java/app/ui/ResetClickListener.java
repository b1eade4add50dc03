/*
 * Profile-screen click that shows an interstitial ad, then calls focusAndShowKeyboard on the email
 * field.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class ResetClickListener implements View.OnClickListener {
    public final ProfileFragment registerFragment;

    public ResetClickListener(ProfileFragment fragment) {
        this.registerFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        registerFragment.focusAndShowKeyboard(registerFragment.emailInput);
    }
}
