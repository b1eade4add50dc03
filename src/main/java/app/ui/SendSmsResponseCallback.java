/*
 * OkHttp callback for the registration request on the profile screen. If G.parseResponse accepts
 * the response, it stores the mobile field as G.userPhoneNumber and requests the SMS verification
 * code. A toast with G.lastErrorMessageFa is shown in either case.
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

public class SendSmsResponseCallback implements Callback {
    public final ProfileFragment registerFragment;

    public SendSmsResponseCallback(ProfileFragment fragment) {
        this.registerFragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        // A failure only cancels the call and dismisses the loading dialog; no message is shown.
        call.cancel();
        G.dismissLoadingDialog();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        G.dismissLoadingDialog();
        // The body is read here on the callback thread. The parsing and the follow-up request run
        // later in a runnable on G.mainHandler.
        final String body = response.body().string();
        Log.i("response1520596", body);
        G.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (G.parseResponse(body)) {
                    G.userPhoneNumber = registerFragment.mobileInput.getText().toString();
                    try {
                        ProfileFragment.verifyMobile(registerFragment, "https://music.example/api/register/send_sms_verify_code");
                    } catch (IOException e) {
                        Log.i("response18756", FileHelper.startBuilder("").append(e.toString()).toString());
                        e.printStackTrace();
                    }
                } else {
                    Log.i("response1520596", "else");
                }
                G.showToast(G.lastErrorMessageFa, Toast.LENGTH_SHORT);
            }
        });
    }
}
