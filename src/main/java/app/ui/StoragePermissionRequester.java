package app.ui;

import android.os.Build;
import android.util.Log;

import app.cache.PermissionRequest;

public class StoragePermissionRequester implements PermissionRequest.GrantedCallback {
    public final HomeFragment owner;

    public StoragePermissionRequester(HomeFragment t) {
        this.owner = t;
    }

    @Override
    public void invoke() {
        if (HomeFragment.hasPermission(this.owner, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Log.i("camera000", "state2");
            if (Build.VERSION.SDK_INT >= 24) {
                Log.i("camera000", "state3");
                HomeFragment.launchCameraFileProvider(this.owner, 2);
            } else {
                HomeFragment.launchCameraUri(this.owner, 2);
            }
        } else {
            Log.i("per00", "not is per5");
            // Without storage permission, it is requested instead of opening the camera.
            HomeFragment.requestStoragePermission(this.owner);
        }
        Log.i("granted0255", "granted");
    }
}
