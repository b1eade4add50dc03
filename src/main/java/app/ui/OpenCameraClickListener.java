package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class OpenCameraClickListener implements View.OnClickListener {
    public OpenCameraClickListener(MainFragment mainFragment) {

    }
    @Override
    public void onClick(View v) {

        G.showInterstitialAd();
        // profileMode is set to 3 before ProfileFragment is created, and the interstitial is
        // requested first.
        G.profileMode = 3;
        G.showFragmentInTab(R.id.frame_container_home3, new ProfileFragment());


    }
}
