/*
 * Sets ProfileFragment.isEditing on each layout pass by comparing the heights of contentView and
 * its root view.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProfileFragment profileFragment;
    public final View contentView;

    public KeyboardVisibilityListener(ProfileFragment fragment, View view) {
        this.profileFragment = fragment;
        this.contentView = view;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = this.contentView.getRootView().getHeight() - this.contentView.getHeight();
        // getHeight is in pixels, so for a root of 1920 and content of 1700 the difference is 220
        // and isEditing becomes true; 200 or less clears it.
        if (heightDiff > 200) {
            profileFragment.isEditing = true;
        } else if (profileFragment.isEditing) {
            profileFragment.isEditing = false;
        }
    }
}
