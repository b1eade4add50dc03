/*
 * Shows an ad, then opens a new SlidesFragment inside the frame_container_home1 container.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class OpenSecondaryClickListener implements View.OnClickListener {
    public OpenSecondaryClickListener(HomeFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        G.showFragmentInTab(R.id.frame_container_home1, new SlidesFragment());
    }
}
