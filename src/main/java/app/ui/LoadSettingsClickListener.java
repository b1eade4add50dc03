package app.ui;

import android.view.View;

import java.io.IOException;

import project.controller.main_app.G;

public class LoadSettingsClickListener implements View.OnClickListener {
    private final ProfileFragment owner;

    public LoadSettingsClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    /**
     * Selects the tab, shows settingsPanel and focuses saveButton, then requests current settings.
     * An IOException from starting it is only logged.
     */
    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        ProfileFragment.selectTab(owner, v);
        ProfileFragment.showPanel(owner, owner.settingsPanel);
        owner.saveButton.requestFocus();
        try {
            ProfileFragment.requestRefresh(owner, "https://app.example/api/user_settings/get_settings");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
