package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class OpenDialogClickListener implements View.OnClickListener {

    public OpenDialogClickListener(MainFragment fragment) {}

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        // List position 2 is set before the profile is shown.
        G.profileMode = 2;
        G.showFragmentInTab(R.id.frame_container_home3, new ProfileFragment());
    }
}
