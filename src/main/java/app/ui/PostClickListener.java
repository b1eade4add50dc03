/*
 * Click handler that shows an interstitial ad and then posts a FeedbackDialog built with 1 to the
 * main thread through G.mainHandler, printing any IOError.
 */
package app.ui;

import android.view.View;

import java.io.IOError;

import app.ui.listeners.FeedbackDialog;
import project.controller.main_app.G;

public class PostClickListener implements View.OnClickListener {

    public PostClickListener(MainFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        try {
            G.mainHandler.post(new FeedbackDialog(1));
        } catch (IOError err) { err.printStackTrace(); }
    }
}
