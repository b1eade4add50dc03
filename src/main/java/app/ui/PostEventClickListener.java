/*
 * On click, calls G.showInterstitialAd and posts a FeedbackDialog built with 2 to the main
 * handler. An IOError thrown while posting is printed.
 */
package app.ui;

import android.view.View;

import java.io.IOError;

import app.ui.listeners.FeedbackDialog;
import project.controller.main_app.G;

// لیسنر دکمه
public class PostEventClickListener implements View.OnClickListener {
    public PostEventClickListener(PlayerFragment owner) {
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        try {
            G.mainHandler.post(new FeedbackDialog(2));
        } catch (IOError e) {
            e.printStackTrace();
        }
    }
}
