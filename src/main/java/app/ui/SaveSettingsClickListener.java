/*
 * After the interstitial call, sends the settings save request through
 * ProfileFragment.saveSettings to the save_settings endpoint. An IOException from starting it is
 * printed, and nothing else happens.
 */
package app.ui;

import android.view.View;

import java.io.IOException;

import project.controller.main_app.G;

public class SaveSettingsClickListener implements View.OnClickListener {
    private final ProfileFragment owner;

    public SaveSettingsClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        try {
            ProfileFragment.saveSettings(owner, "https://app.example/api/user_settings/save_settings");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
