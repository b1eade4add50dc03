/*
 * Opens the profile fragment's image chooser bottom sheet once the requested permission is
 * granted.
 */
package app.ui;

import android.util.Log;

import app.cache.PermissionRequest;

public class PermissionGrantCallback implements PermissionRequest.GrantedCallback {
    public final ProfileFragment fragment;

    public PermissionGrantCallback(ProfileFragment profileFragment) {
        this.fragment=profileFragment;
    }

    @Override
    public void invoke() {
        Log.i("granted0255","granted");
        fragment.showImageChooser();
    }
}
