package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class NavigateFirstClickListener implements View.OnClickListener {
    /**
     * owner is unused. The click is forwarded to PlayerFragment.previousButton.
     */
    public NavigateFirstClickListener(PlayerFragment2 owner) {
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        G.clickView(PlayerFragment.previousButton);
    }
}
