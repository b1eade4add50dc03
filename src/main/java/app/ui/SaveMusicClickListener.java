package app.ui;

import android.app.Dialog;
import android.view.View;

import java.io.IOException;

import project.controller.main_app.G;

public class SaveMusicClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;

    public SaveMusicClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        if (G.isLoggedInUser()) {
            // The saved flag picks the endpoint: true posts un_save, false posts save, for
            // G.currentTrack.id.
            if (G.currentTrack.saved) {
                try {
                    PlayerFragment.postWithDeviceId(fragment, "https://media.example/api/musics/" + G.currentTrack.id + "/un_save");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    PlayerFragment.postWithDeviceId(fragment, "https://media.example/api/musics/" + G.currentTrack.id + "/save");
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            // For guests, an open optionsSheet dialog is dismissed before
            // G.showUpdateDialog; a null holder is skipped.
            Dialog dialog = fragment.optionsSheet;
            if (dialog != null) {
                dialog.dismiss();
            }
            G.showUpdateDialog();
        }
    }
}
