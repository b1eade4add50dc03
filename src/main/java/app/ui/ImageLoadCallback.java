/*
 * Handles the server's answer to a request sent for ProfileFragment. OkHttp calls onResponse off
 * the main thread, so view changes are posted to MainApplication.mainHandler.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

import app.util.FileHelper;
import project.controller.main_app.MainApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ImageLoadCallback implements Callback {
    public final ProfileFragment host;

    public ImageLoadCallback(ProfileFragment host) {
        this.host = host;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        FileHelper.handleFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        MainApplication.dismissLoadingDialog();
        // The body can be read only once, so it is read here and captured for the posted task.
        final String body = response.body().string();

        Log.i("imagePath00:", body);
        MainApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // Only an accepted answer stores the phone number from mobileInput, shows the
                // avatar and hides the progress bar; the toast below is shown either way.
                if (MainApplication.parseResponse(body)) {
                    MainApplication.userPhoneNumber = host.mobileInput.getText().toString();

                    host.avatarImage.setVisibility(View.VISIBLE);
                    host.progressBar.setVisibility(View.GONE);
                }

                MainApplication.showToast(MainApplication.lastErrorMessageFa, Toast.LENGTH_LONG);
            }
        });
    }
}
