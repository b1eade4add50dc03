package app.ui;

import android.view.View;

import project.controller.main_app.G;

/**
 * Click listener for the menu tab
 */

public class MenuClickListener implements View.OnClickListener {
    public final ProfileFragment menuFragment;
    public MenuClickListener(ProfileFragment fragment) {
        menuFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The interstitial is requested before the login field takes focus.
        G.showInterstitialAd();
        menuFragment.focusAndShowKeyboard(menuFragment.codeInput);
    }
}
