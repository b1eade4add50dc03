package app.ui;

import android.view.View;

/**
 * Hides progressPanel; GONE also frees its layout space.
 */
public class HideViewRunnable implements Runnable {
    public final PlayerFragment2 homeFragment;

    public HideViewRunnable(PlayerFragment2 fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void run() {
        homeFragment.progressPanel.setVisibility(View.GONE);
    }
}
