package app.ui;

import android.util.Log;

import java.io.IOException;

import project.controller.main_app.G;
import util.FileHelper;

public class SendSmsResponseCallback implements m.f_2 {
    public final ProfileFragment registerFragment;

    public SendSmsResponseCallback(ProfileFragment fragment) {
        this.registerFragment = fragment;
    }

    @Override
    public void a(m.e call, IOException exception) {
        m.y activeCall = (m.y) call;
        activeCall.a();
        G.dismissLoadingDialog();
    }

    @Override
    public void a(m.e call, m.d0 response) {
        G.dismissLoadingDialog();
        // The body is read before posting. The check and the follow-up request run through
        // mainHandler.
        final String body = response.k.k();
        Log.i("response1520596", body);
        G.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // If the response is accepted, the mobile field becomes userPhoneNumber and the
                // SMS verification-code request follows.
                if (G.parseResponse(body)) {
                    G.userPhoneNumber = registerFragment.mobileInput.getText().toString();
                    try {
                        ProfileFragment.verifyMobile(registerFragment, "https://music.example/api/register/send_sms_verify_code");
                    } catch (IOException e) {
                        Log.i("response18756", FileHelper.builder("").append(e.toString()).toString());
                        e.printStackTrace();
                    }
                } else {
                    Log.i("response1520596", "else");
                }
                // The toast shows lastErrorMessageFa on both branches.
                G.showToast(G.lastErrorMessageFa, 0);
            }
        });
    }
}
