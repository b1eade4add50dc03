/*
 * Opens the profile screen in the home container after an interstitial ad, with the starting tab
 * chosen through G.profileMode.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class ProfileClickListener implements View.OnClickListener{


    public ProfileClickListener(MainFragment mainFragment) {}

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();


        // profileMode 1 makes ProfileFragment open on profileTab.
        G.profileMode=1;
        G.showFragmentInTab(R.id.frame_container_home3,new ProfileFragment());
    }
}
