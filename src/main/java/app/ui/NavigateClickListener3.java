package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class NavigateClickListener3 implements View.OnClickListener {
    public NavigateClickListener3(MainFragment mainFragment) {

    }

    @Override
    public void onClick(View view) {

        // The interstitial is requested before the inbox is shown in main_container.
        G.showInterstitialAd();
        G.showFragmentInTab(R.id.main_container, new MessageInboxFragment());


    }
}
