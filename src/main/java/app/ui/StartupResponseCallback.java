package app.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import project.controller.main_app.G;

public class StartupResponseCallback implements m.f_2 {
    public StartupResponseCallback(ProfileFragment fragment) {
    }

    @Override
    public void a(m.e call, IOException e) {
        ((m.y) call).a();
        // The loading dialog is dismissed on failure as well as on success.
        G.dismissLoadingDialog();
    }

    @Override
    public void a(m.e call, m.d0 response) {
        G.dismissLoadingDialog();
        final String body = response.k.k();
        Log.i("response10000", body);
        // Only a successful parse opens VerifyCodeFragment, posted to the main handler; the toast
        // below runs in either case without being posted.
        if (G.parseResponse(body)) {
            G.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    G.showFragment(new VerifyCodeFragment());
                }
            });
        }
        G.showToast(G.lastErrorMessageFa, Toast.LENGTH_SHORT);
    }
}
