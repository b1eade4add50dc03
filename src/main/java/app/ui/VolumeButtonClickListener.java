/*
 * Opens PlayerFragment's static volume panel and sets the seek bar from the saved "volume_progres"
 * preference.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.MainApplication;

public class VolumeButtonClickListener implements View.OnClickListener
{
    public final PlayerFragment host;

    public VolumeButtonClickListener(PlayerFragment host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        MainApplication.showInterstitialAd();

        PlayerFragment.volumePanel.setVisibility(View.VISIBLE);
        // The preference is held as a string. With none saved, the default "75" gives progress 75;
        // a value that isn't an integer makes parseInt throw.
        host.volumeSeekBar.setProgress(Integer.parseInt(MainApplication.getPreference("volume_progres", "75")));
    }
}
