/*
 * Reacts to taps on the autoplay switch in the player options sheet: after requesting an
 * interstitial ad, it stores the switch's new state as "on" or "off" under the AtuoPlay
 * preference, then calls PlayerFragment.postSettings with the save_settings URL.
 */
package app.ui;

import android.view.View;

import java.io.IOException;

import project.controller.main_app.G;

public class AutoPlaySwitchListener implements View.OnClickListener {
        public final PlayerFragment playerFragment;
        public AutoPlaySwitchListener(PlayerFragment fragment) {
            playerFragment = fragment;
        }
        @Override
        public void onClick(View v) {
            G.showInterstitialAd();
            if (playerFragment.autoPlaySwitch.isChecked()==true) {
                G.savePreference("AtuoPlay", "on");
            } else {
                G.savePreference("AtuoPlay", "off");
            }
            // An IOException from the post is only logged; the preference written above stays
            // saved.
            try {
                PlayerFragment.postSettings(playerFragment, "https://musicapp.example/api/user_settings/save_settings");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

}
