/*
 * Handles the server's answer to a request made from VerifyCodeFragment. The body is read on
 * OkHttp's thread and the rest is posted to the main handler. If G.parseResponse accepts it,
 * retryCode is called with "3:00". Transport failures go to FileHelper.handleFailure.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import project.controller.main_app.G;
import app.util.FileHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ProfileResponseCallback implements Callback {
    public final VerifyCodeFragment fragment;

    public ProfileResponseCallback(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        FileHelper.handleFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        G.dismissLoadingDialog();
        final String body = response.body().string();
        Log.i("test22233", body);
        G.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (G.parseResponse(body)) {
                    VerifyCodeFragment.retryCode(fragment, "3:00");
                }
                // Outside the check, so the long toast with G.lastErrorMessageFa appears for
                // rejected answers as well.
                G.showToast(G.lastErrorMessageFa, Toast.LENGTH_LONG);
            }

        });
    }
}
