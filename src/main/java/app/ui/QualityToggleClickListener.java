/*
 * Toggles the download quality between 128 and 320 kbps from the profile screen. It updates the
 * label, the stored "quality" preference and G.musicQuality together.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class QualityToggleClickListener implements View.OnClickListener {
    public final ProfileFragment registerFragment;

    public QualityToggleClickListener(ProfileFragment fragment) {
        this.registerFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        // Switch the stored download quality between 128 and 320 kbps
        G.musicQuality = G.getPreference("quality", "320");
        if (G.musicQuality.equals("128")) {
            registerFragment.qualityText.setText("320 kb");
            G.savePreference("quality", "320");
            G.musicQuality = "320";
            return;
        }
        registerFragment.qualityText.setText("128 kb");
        G.musicQuality = "128";
        G.savePreference("quality", "128");
    }
}
