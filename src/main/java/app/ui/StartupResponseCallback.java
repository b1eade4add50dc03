/*
 * Handles the answer to a request made from ProfileFragment: an accepted answer opens
 * VerifyCodeFragment through the main handler, and a failure cancels the call and dismisses the
 * loading dialog without a toast.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import project.controller.main_app.G;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class StartupResponseCallback implements Callback {
    public StartupResponseCallback(ProfileFragment fragment) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        call.cancel();
        G.dismissLoadingDialog();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        G.dismissLoadingDialog();
        final String body = response.body().string();
        Log.i("response10000", body);
        if (G.parseResponse(body)) {
            G.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    G.showFragment(new VerifyCodeFragment());
                }
            });
        }
        // Runs for every answer that arrives, accepted or not, and directly on OkHttp's callback
        // thread rather than through the main handler.
        G.showToast(G.lastErrorMessageFa, Toast.LENGTH_SHORT);
    }
}
