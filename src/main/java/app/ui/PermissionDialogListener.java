package app.ui;

import android.os.Build;
import android.util.Log;
import android.view.View;

import project.controller.main_app.G;

public class PermissionDialogListener implements View.OnClickListener {
	public final PhotoPickerFragment fragment;

	public final h.g.b.c.g.b dialog;
	public PermissionDialogListener(PhotoPickerFragment fragment, h.g.b.c.g.b dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View p1) {
		G.showInterstitialAd();
		// The dialog closes first, whichever branch follows.
		dialog.dismiss();
		// Camera is checked before storage, and only one missing permission is requested per
		// click.
		if (PhotoPickerFragment.hasPermission(fragment, "android.permission.CAMERA")) {
			Log.i("camera000", "state1");
			if (PhotoPickerFragment.hasPermission(fragment, "android.permission.WRITE_EXTERNAL_STORAGE")) {
				Log.i("camera000", "state2");
				// API 24 and above uses launchCameraFileProvider; older versions use
				// launchCameraUri.
				if (Build.VERSION.SDK_INT >= 24) {
					Log.i("camera000", "state3");
					PhotoPickerFragment.launchCameraFileProvider(fragment, 2);
				} else {
					PhotoPickerFragment.launchCameraUri(fragment, 2);
				}
			} else {
				Log.i("per00", "not is per");
				PhotoPickerFragment.requestStoragePermission(fragment);
			}
		} else {
			PhotoPickerFragment.requestCameraPermission(fragment);
		}
	}
	
}
