package app.ui;

import android.util.Log;

import java.io.IOException;

import app.adapter.AvatarListAdapter;
import app.util.FileHelper;
import project.controller.main_app.MainApplication;

/**
 * Response handler for loadSingers. The fragment argument is not kept.
 */
public class SingersCallback implements m.f_2 {
    public final AvatarListAdapter adapter;
    public final boolean[] hasMore;

    public SingersCallback(ConnectionFragment fragment, AvatarListAdapter avatarListAdapter, boolean[] hasMore) {
        this.adapter = avatarListAdapter;
        this.hasMore = hasMore;
    }

    @Override
    public void a(m.e call, IOException e) {
        Log.i("cont000", "controler endf");
        FileHelper.handleFailure((m.y) call, e);
    }

    @Override
    public void a(m.e call, m.d0 response) {
        // Dismissed before parsing, so the dialog closes whatever the body holds.
        MainApplication.dismissLoadingDialog();
        String responseBody = response.k.k();
        if (MainApplication.parseResponse(responseBody)) {
            Log.i("response2425", responseBody);
            // Parsing runs on mainHandler and reads resultJson as set by parseResponse.
            MainApplication.mainHandler.post(new SingersParser(this));
        }
    }
}
