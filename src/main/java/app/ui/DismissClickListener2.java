/*
 * Click handler that shows an interstitial ad through G and then dismisses the dialog given to its
 * constructor.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import project.controller.main_app.G;

public class DismissClickListener2 implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener2(ProfileFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        dialog.dismiss();
    }
}
