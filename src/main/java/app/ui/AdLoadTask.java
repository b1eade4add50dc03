/*
 * Loads a native ad into the R.id.fl_adplaceholder slot of the given view, using a fixed ad unit
 * id and a new G each run.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class AdLoadTask implements Runnable {
    private final View view;

    public AdLoadTask(PlayerFragment owner, View view) {
        this.view = view;
    }

    @Override
    public void run() {
        new G().loadNativeAd(view, "ca-app-pub-0000000000000000/0000000000", R.id.fl_adplaceholder);
    }
}
