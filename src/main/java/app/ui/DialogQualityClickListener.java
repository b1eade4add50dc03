/*
 * Toggles the download quality between 128 and 320 kbps from a player dialog. It updates the
 * label, the stored "quality" preference and G.musicQuality together, so all three agree.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class DialogQualityClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;

    public DialogQualityClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        // This reads the in-memory musicQuality, not the stored preference. Any value other than
        // "128" switches to 128.
        if (G.musicQuality.equals("128")) {
            fragment.qualityText.setText("320 kb");
            G.savePreference("quality", "320");
            G.musicQuality = "320";
            return;
        }
        fragment.qualityText.setText("128 kb");
        G.musicQuality = "128";
        G.savePreference("quality", "128");
    }
}
