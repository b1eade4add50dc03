/*
 * Closes a dialog on click, right after G.showInterstitialAd is called. The ProfileFragment
 * argument is not kept.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import project.controller.main_app.G;

public class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissClickListener(ProfileFragment owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        dialog.dismiss();
    }
}
