package app.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import project.controller.main_app.G;
import util.helper.FileHelper;

public class ProfileResponseCallback implements m.f_2 {
    public final VerifyCodeFragment fragment;

    public ProfileResponseCallback(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(m.e call, IOException e) {
        FileHelper.handleFailure((m.y) call, e);
    }

    @Override
    public void a(m.e call, m.d0 response) {
        G.dismissLoadingDialog();
        // The body is read in this callback; only the parse, retryCode and toast are posted to the
        // main handler.
        final String body = response.k.k();
        Log.i("test22233", body);
        G.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // retryCode gets "3:00" only when parseResponse returns true; the toast shows
                // G.lastErrorMessageFa in both cases.
                if (G.parseResponse(body)) {
                    VerifyCodeFragment.retryCode(fragment, "3:00");
                }
                G.showToast(G.lastErrorMessageFa, Toast.LENGTH_LONG);
            }

        });
    }
}
