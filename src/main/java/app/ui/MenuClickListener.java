package app.ui;

import android.view.View;

import project.controller.main_app.G;

/**
 * Click listener for the menu tab
 */

public class MenuClickListener implements View.OnClickListener {
    public final HomeFragment menuFragment;
    public MenuClickListener(HomeFragment fragment) {
        menuFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The interstitial is requested before the menu tab is switched.
        G.showInterstitialAd();
        menuFragment.onMenuTabClick(menuFragment.menuTab);
    }
}
