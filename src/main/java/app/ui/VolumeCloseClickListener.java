package app.ui;

import android.view.View;

import project.controller.main_app.MainApplication;

public class VolumeCloseClickListener implements View.OnClickListener
{
    public VolumeCloseClickListener(PlayerFragment ignoredHost)
    {
        // ignored
    }

    @Override
    public void onClick(View v) {
        MainApplication.showInterstitialAd();

        // volumePanel is static, so no host is kept; the constructor argument is ignored.
        PlayerFragment.volumePanel.setVisibility(View.GONE);
    }
}
