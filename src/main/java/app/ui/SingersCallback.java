/*
 * Receives an OkHttp response for a page of singer entries and keeps its text in body. If
 * MainApplication.parseResponse accepts it, a SingersParser is posted to the main thread; that
 * parser fills MainApplication.singers and reports through hasMore.
 */
package app.ui;

import android.util.Log;

import java.io.IOException;

import app.adapter.AvatarListAdapter;
import app.util.FileHelper;
import project.controller.main_app.MainApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SingersCallback implements Callback {
    public final AvatarListAdapter adapter;
    /**
     * Shared one-element array: the parser writes element 0, and the caller that passed the array
     * sees the result.
     */
    public final boolean[] hasMore;
    public String body;

    public SingersCallback(MainFragment fragment, AvatarListAdapter avatarListAdapter, boolean[] hasMore) {
        this.adapter = avatarListAdapter;
        this.hasMore = hasMore;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.i("cont000", "controler endf");
        FileHelper.handleFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        MainApplication.dismissLoadingDialog();
        String responseBody = body = response.body().string();
        if (MainApplication.parseResponse(responseBody)) {
            Log.i("response2425", responseBody);
            // Parsing runs on mainHandler and reads this body, not resultJson, which another
            // answer may have replaced by then.
            MainApplication.mainHandler.post(new SingersParser(this));
        }
    }
}
