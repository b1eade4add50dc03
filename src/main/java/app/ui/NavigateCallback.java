package app.ui;

import android.util.Log;

import java.io.IOException;

import project.controller.main_app.G;

// پاسخ درخواست
public class NavigateCallback implements m.f_2 {
    /**
     * owner is not kept.
     */
    public NavigateCallback(ProfileFragment owner) {
    }

    /**
     * The loading dialog is dismissed on failure too, so it never stays up.
     */
    @Override
    public void a(m.e call, IOException e) {
        ((m.y) call).a();
        G.dismissLoadingDialog();
    }

    @Override
    public void a(m.e call, m.d0 response) {
        // VerifyCodeFragment opens only when G.parseResponse accepts the body, and the switch is
        // posted to the main handler.
        G.dismissLoadingDialog();
        String body = response.k.k();
        Log.i("response18756", body);
        if (G.parseResponse(body)) {
            G.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    G.showFragment(new VerifyCodeFragment());
                }
            });
        }
    }
}
