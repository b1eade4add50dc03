package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

import app.util.FileHelper;
import project.controller.main_app.MainApplication;

public class ImageLoadCallback implements m.f_2 {
    public final HomeFragment host;

    public ImageLoadCallback(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void a(m.e call, IOException e) {
        // The IOException overload leaves everything to FileHelper.handleFailure and does not
        // dismiss the loading dialog here.
        FileHelper.handleFailure((m.y) call, e);
    }

    @Override
    public void a(m.e call, m.d0 response) {
        MainApplication.dismissLoadingDialog();
        // The body is read once here, so the posted Runnable only captures the finished string.
        final String body = response.k.k();

        Log.i("imagePath00:", body);
        MainApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {

                if (MainApplication.parseResponse(body)) {
                    // The phone number is stored only when parseResponse accepts the body, taken
                    // from mobileInput at the moment the Runnable runs.
                    MainApplication.userPhoneNumber = host.mobileInput.getText().toString();

                    host.avatarImage.setVisibility(View.VISIBLE);
                    host.progressBar.setVisibility(View.GONE);
                }

                MainApplication.showToast(MainApplication.lastErrorMessageFa, Toast.LENGTH_LONG);
            }
        });
    }
}
