/*
 * Swaps the owner profile fragment's avatar image for its progress bar when run.
 */
package app.ui;

import android.view.View;

public class ShowContentRunnable implements Runnable {
    public final ProfileFragment owner;

    public ShowContentRunnable(ProfileFragment _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        owner.avatarImage.setVisibility(View.GONE);
        owner.progressBar.setVisibility(View.VISIBLE);
    }
}
