/*
 * Starts the camera for a profile photo once both camera and storage permissions are held. Each
 * permission is checked in turn, and the first one missing is requested.
 */
package app.ui;

import android.os.Build;
import android.util.Log;
import android.view.View;

import project.controller.main_app.G;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PermissionDialogListener implements View.OnClickListener {
	public final ProfileFragment fragment;

	public final BottomSheetDialog dialog;
	public PermissionDialogListener(ProfileFragment fragment, BottomSheetDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		G.showInterstitialAd();
		// The sheet closes first, whichever branch follows.
		dialog.dismiss();
		// Camera permission is checked first; storage is checked only after camera is granted.
		if (ProfileFragment.hasPermission(fragment, "android.permission.CAMERA")) {
			Log.i("camera000", "state1");
			if (ProfileFragment.hasPermission(fragment, "android.permission.WRITE_EXTERNAL_STORAGE")) {
				Log.i("camera000", "state2");
				// API 24 (Android 7.0) and later take the file-provider launcher, while older
				// versions take the URI launcher. Both pass request code 2.
				if (Build.VERSION.SDK_INT >= 24) {
					Log.i("camera000", "state3");
					ProfileFragment.launchCameraFileProvider(fragment, 2);
				} else {
					ProfileFragment.launchCameraUri(fragment, 2);
				}
			} else {
				Log.i("per00", "not is per");
				ProfileFragment.requestStoragePermission(fragment);
			}
		} else {
			ProfileFragment.requestCameraPermission(fragment);
		}
	}
	
}
