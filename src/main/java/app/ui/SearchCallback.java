/*
 * Handles a request's answer for CommentsFragment. A failure cancels the call and closes the
 * loading dialog, leaving the input as typed. An accepted response shows a toast and clears
 * commentInput on the main thread.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import project.controller.main_app.MainApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SearchCallback implements Callback {
    public final CommentsFragment fragment;

    public SearchCallback(CommentsFragment fragment) {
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
        Log.i("response1", responseBody);
        if (MainApplication.parseResponse(responseBody)) {
            MainApplication.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MainApplication.showToast(MainApplication.lastErrorMessageFa, Toast.LENGTH_LONG);
                    // Clearing happens only after parseResponse accepts the body, so rejected
                    // replies keep the user's text.
                    SearchCallback.this.fragment.commentInput.setText("");
                }
            });
        }
    }
}
