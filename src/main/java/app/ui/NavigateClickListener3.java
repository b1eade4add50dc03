package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class NavigateClickListener3 implements View.OnClickListener {
    public NavigateClickListener3(MainFragment mainFragment) {

    }

    @Override
    public void onClick(View view) {

        // The interstitial is requested before the inbox is shown in frame_container_home3.
        G.showInterstitialAd();
        G.showFragmentInTab(R.id.frame_container_home3, new MessageInboxFragment());


    }
}
