/*
 * Opens an image chooser for the profile picture when storage permission is held. Otherwise it
 * asks for that permission through PermissionRequest.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.cache.PermissionRequest;
import project.controller.main_app.G;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ImagePickClickListener implements View.OnClickListener {
	public final BottomSheetDialog dialog;
	public final ProfileFragment fragment;
	public ImagePickClickListener(ProfileFragment fragment, BottomSheetDialog dialog) {
		this.dialog = dialog;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		G.showInterstitialAd();
		// With the permission held, the chooser opens and the bottom sheet closes. Without it, the
		// sheet stays open while permission is requested.
		if (ProfileFragment.hasPermission(fragment, "android.permission.WRITE_EXTERNAL_STORAGE")) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction("android.intent.action.PICK");
			// The result comes back to the fragment with request code 1010.
			fragment.startActivityForResult(Intent.createChooser(intent, fragment.getString(R.string.choose_image)), 1010);
			// The dialog is dismissed only after the chooser has been launched.
			dialog.dismiss();
		} else {
			Log.i("per00", "not is per");
			// PermissionGrantCallback runs on grant and BlankPermissionCallback runs on denial.
			// Both receive the fragment.
			new PermissionRequest(G.activeActivity).request("android.permission.WRITE_EXTERNAL_STORAGE", new PermissionGrantCallback(fragment), new BlankPermissionCallback(fragment));
		}
	}
	
}
