/*
 * On click, shows an interstitial ad through MainApplication and then opens ProfileFragment's
 * image chooser for the host.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.MainApplication;

public class ClickListener implements View.OnClickListener
{
    public final ProfileFragment host;

    public ClickListener(ProfileFragment host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        MainApplication.showInterstitialAd();

        ProfileFragment.showImageChooser(host);
    }
}
