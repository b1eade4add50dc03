/*
 * Granted-permission callback for ProfileFragment that checks the camera permission again before
 * acting. If the permission is held, it starts the camera through launchCameraFileProvider on
 * Android N (API 24) and later, or through launchCameraUri below that, passing 2 to both. If the
 * permission is not held, it calls requestCameraPermission instead.
 */
package app.ui;

import android.os.Build;
import android.util.Log;

import app.cache.PermissionRequest;

public class CameraPermissionCallback implements PermissionRequest.GrantedCallback {
    public final ProfileFragment fragment;

    public CameraPermissionCallback(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public void invoke() {
        if (ProfileFragment.hasPermission(fragment,"android.permission.CAMERA")) {
            Log.i("granted0255", "granted");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.i("camera000", "state3");
                ProfileFragment.launchCameraFileProvider(fragment,2);
            } else {

                ProfileFragment.launchCameraUri(fragment,2);
            }
        } else {
            ProfileFragment.requestCameraPermission(fragment);
        }
    }
}
