package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class NavigateSecondClickListener implements View.OnClickListener {
    /**
     * owner is unused. The click is forwarded to PlayerFragment.nextButton.
     */
    public NavigateSecondClickListener(PlayerFragment2 owner) {
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        G.clickView(PlayerFragment.nextButton);
    }
}
