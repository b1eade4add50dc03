/*
 * Granted-permission callback for PlayerFragment. It logs the grant and hands the kept fragment to
 * PlayerFragment.downloadIfMissing without checking the permission again.
 */
package app.ui;

import android.util.Log;

import app.cache.PermissionRequest;

public class PermissionGrantedListener implements PermissionRequest.GrantedCallback {
    public final PlayerFragment fragment;

    public PermissionGrantedListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void invoke() {
        Log.i("granted0255", "granted");
        // All the work happens in PlayerFragment.downloadIfMissing.
        PlayerFragment.downloadIfMissing(fragment);


    }
}
