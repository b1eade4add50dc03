/*
 * Handles the server's answer to a save toggle for the current track. On failure the call is
 * cancelled and the loading dialog closed, with the track untouched. On an accepted response the
 * flip and its side effects run on the main thread, since OkHttp calls onResponse off it.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import app.model.TrackInfo;
import project.controller.main_app.MainApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Applies a save/unsave toggle for MainApplication.currentTrack once the server accepts the
 * request.
 */
public class SaveToggleCallback implements Callback {
    public final PlayerFragment fragment;

    public SaveToggleCallback(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        call.cancel();
        MainApplication.dismissLoadingDialog();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        MainApplication.dismissLoadingDialog();
        String responseBody = response.body().string();
        Log.i("falwo00000", responseBody);
        if (MainApplication.parseResponse(responseBody)) {
            MainApplication.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TrackInfo trackInfo = MainApplication.currentTrack;
                    // The new state is the inverse of the local flag; the response body is not
                    // consulted for it.
                    trackInfo.saved = !trackInfo.saved;
                    if (MainApplication.currentTrack.saved) {
                        // The download is started only when the toggle ends in the saved state.
                        PlayerFragment.downloadIfMissing(SaveToggleCallback.this.fragment);
                        MainApplication.insertRecord("save", MainApplication.currentTrack.id);
                        SaveToggleCallback.this.fragment.saveButton.setImageResource(R.drawable.ic_dark);
                    } else {
                        PlayerFragment.deleteTrack(SaveToggleCallback.this.fragment, "save", MainApplication.currentTrack.id);
                        SaveToggleCallback.this.fragment.saveButton.setImageResource(R.drawable.ic_moon);
                    }
                    // The toast runs after either branch and shows whatever message
                    // lastErrorMessageFa holds at that point.
                    MainApplication.showToast(MainApplication.lastErrorMessageFa, Toast.LENGTH_LONG);
                }
            });
        }
    }
}
