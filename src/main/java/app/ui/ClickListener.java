package app.ui;

import android.view.View;

import project.controller.main_app.MainApplication;

public class ClickListener implements View.OnClickListener
{
    public final HomeFragment host;

    public ClickListener(HomeFragment host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        MainApplication.showInterstitialAd();

        // showImageChooser is static and takes the host; it runs after the interstitial ad call.
        HomeFragment.showImageChooser(host);
    }
}
