/*
 * Handles the reply to a ProfileFragment request. On failure it cancels the call and closes the
 * loading dialog. When G.parseResponse accepts the body, it opens VerifyCodeFragment.
 */
package app.ui;

import android.util.Log;

import java.io.IOException;

import project.controller.main_app.G;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// پاسخ درخواست
public class NavigateCallback implements Callback {
    public NavigateCallback(ProfileFragment owner) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        call.cancel();
        G.dismissLoadingDialog();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        G.dismissLoadingDialog();
        String body = response.body().string();
        Log.i("response18756", body);
        if (G.parseResponse(body)) {
            G.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted through G.mainHandler because onResponse runs on OkHttp's background
                    // thread, and fragment changes must happen on the main thread.
                    G.showFragment(new VerifyCodeFragment());
                }
            });
        }
    }
}
