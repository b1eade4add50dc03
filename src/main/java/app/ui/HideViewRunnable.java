/*
 * Runnable that hides PlayerFragment2's progress panel when it runs. It holds only the fragment
 * reference.
 */
package app.ui;

import android.view.View;

public class HideViewRunnable implements Runnable {
    public final PlayerFragment2 fragment;

    public HideViewRunnable(PlayerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressPanel.setVisibility(View.GONE);
    }
}
