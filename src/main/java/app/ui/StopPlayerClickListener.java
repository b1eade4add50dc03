/*
 * Click that sets G.libraryTab to 1. When MusicCategoriesFragment.sharedController is set, it also
 * calls that controller's onFinish. The fragment passed in is not kept.
 */
package app.ui;

import android.view.View;

import app.widget.FinishCallback;
import project.controller.main_app.G;

public class StopPlayerClickListener implements View.OnClickListener {
    public StopPlayerClickListener(MusicCategoriesFragment fragment) {
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        G.libraryTab = 1;
        FinishCallback controller = MusicCategoriesFragment.sharedController;
        if (controller != null) {
            controller.onFinish();
        }
    }
}
