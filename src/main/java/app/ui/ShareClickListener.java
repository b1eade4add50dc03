/*
 * On click, shows an interstitial ad and then has ProfileFragment focus nameInput and show the
 * keyboard for it.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.MainApplication;

public class ShareClickListener implements View.OnClickListener
{
    public final ProfileFragment host;

    public ShareClickListener(ProfileFragment host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        MainApplication.showInterstitialAd();

        host.focusAndShowKeyboard(host.nameInput);
    }
}
