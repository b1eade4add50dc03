/*
 * Granted-permission callback for ProfileFragment. It opens the camera with request code 2 once
 * write-storage permission is held; otherwise it asks for storage permission again.
 */
package app.ui;

import android.os.Build;
import android.util.Log;

import app.cache.PermissionRequest;

public class StoragePermissionRequester implements PermissionRequest.GrantedCallback {
    public final ProfileFragment owner;

    public StoragePermissionRequester(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void invoke() {
        if (ProfileFragment.hasPermission(this.owner, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Log.i("camera000", "state2");
            // API 24 and above use launchCameraFileProvider, and older versions use
            // launchCameraUri; both pass request code 2.
            if (Build.VERSION.SDK_INT >= 24) {
                Log.i("camera000", "state3");
                ProfileFragment.launchCameraFileProvider(this.owner, 2);
            } else {
                ProfileFragment.launchCameraUri(this.owner, 2);
            }
        } else {
            Log.i("per00", "not is per5");
            ProfileFragment.requestStoragePermission(this.owner);
        }
        Log.i("granted0255", "granted");
    }
}
