/*
 * On click, logs the user out through ProfileFragment and closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import java.io.IOException;

import project.controller.main_app.G;

public class RetryClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final ProfileFragment owner;

    public RetryClickListener(ProfileFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        try {
            owner.logout();
            // The dialog is closed only after logout returns. If logout throws IOException, the
            // dialog stays open and only the trace is printed.
            dialog.dismiss();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
