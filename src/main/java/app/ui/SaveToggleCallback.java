package app.ui;

import android.util.Log;

import java.io.IOException;

import app.model.TrackInfo;
import project.controller.main_app.MainApplication;

/**
 * Applies a save/unsave toggle for MainApplication.fragmentCallback once the server accepts the
 * request.
 */
public class SaveToggleCallback implements m.f_2 {
    public final PlayerFragment fragment;

    public SaveToggleCallback(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(m.e call, IOException e) {
        ((m.y) call).a();
        // On failure the saved flag and button icon are left unchanged.
        MainApplication.dismissLoadingDialog();
    }

    @Override
    public void a(m.e call, m.d0 response) {
        // Dismissed before parsing, so the dialog closes on accepted and rejected replies alike.
        MainApplication.dismissLoadingDialog();
        String responseBody = response.k.k();
        Log.i("falwo00000", responseBody);
        if (MainApplication.parseResponse(responseBody)) {
            MainApplication.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TrackInfo trackInfo = MainApplication.fragmentCallback;
                    // The local flag flips only after parseResponse succeeds, so a rejected
                    // request never changes it.
                    trackInfo.visible = !trackInfo.visible;
                    // When now saved, the file is fetched if absent, a "save" record is inserted
                    // and the saved icon is shown. Otherwise the "save" record is removed and the
                    // other icon is shown.
                    if (MainApplication.fragmentCallback.visible) {
                        PlayerFragment.downloadIfMissing(SaveToggleCallback.this.fragment);
                        MainApplication.insertRecord("save", MainApplication.fragmentCallback.index);
                        SaveToggleCallback.this.fragment.likeButton.setImageResource(R.drawable.ic_dark);
                    } else {
                        PlayerFragment.deleteTrack(SaveToggleCallback.this.fragment, "save", MainApplication.fragmentCallback.index);
                        SaveToggleCallback.this.fragment.likeButton.setImageResource(R.drawable.ic_moon);
                    }
                    MainApplication.showToast(MainApplication.lastErrorMessageFa, 1);
                }
            });
        }
    }
}
