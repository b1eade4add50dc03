/*
 * Handles the server's answer to a submitted verification code. If G.parseResponse accepts it, the
 * accept view appears and, one second later, the token and role are read from result, the phone
 * number saved, the keyboard hidden and MainFragment shown. Otherwise the code container gets an
 * error background, the resend view appears and the hint turns into a red error message. Transport
 * failures go to FileHelper.handleFailure.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import project.controller.main_app.G;
import app.util.FileHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SendCodeResponseCallback implements Callback {
    public final VerifyCodeFragment fragment;

    public SendCodeResponseCallback(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        FileHelper.handleFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        G.dismissLoadingDialog();
        // The body is read on OkHttp's callback thread; every view change after it is posted to
        // the main handler.
        final String body = response.body().string();
        G.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (G.parseResponse(body)) {
                    fragment.acceptView.setVisibility(View.VISIBLE);
                    fragment.resendView.setVisibility(View.GONE);
                    fragment.timerText.setVisibility(View.GONE);
                    fragment.hintText.setVisibility(View.INVISIBLE);
                    // The token handling and navigation start one second after the accept view has
                    // been shown.
                    G.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // access_token is assigned and the phone number saved before
                                // token_for is read; if token_for is missing, both stay set, but
                                // the keyboard handling and navigation below are skipped.
                                // This answer, not G.resultJson, which another answer may have
                                // replaced in the second waited.
                                JSONObject result = new JSONObject(body).getJSONObject("result");
                                G.accessToken = result.getString("access_token");
                                G.savePreference("userPhoneNumber", G.userPhoneNumber);
                                G.userRole = result.getString("token_for");
                                // The toast shows G.lastErrorMessageFa, whatever G.parseResponse
                                // left there for this answer.
                                G.showToast(G.lastErrorMessageFa, Toast.LENGTH_LONG);
                            }
                            catch (JSONException e) {
                                Log.i("sendCode1123", FileHelper.startBuilder("").append(e.toString()).toString());
                                e.printStackTrace();
                                return;
                            }
                            try {
                                InputMethodManager inputMethodManager = (InputMethodManager) G.activeActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                if (inputMethodManager != null) {
                                    inputMethodManager.hideSoftInputFromWindow(G.activeActivity.getCurrentFocus().getWindowToken(), 0);
                                }
                            } catch (Exception e2) {
                                // Hiding the keyboard is optional, e.g. when no view has focus.
                            }
                            fragment.codeInput.clearFocus();
                            // The code input loses focus before MainFragment replaces the screen.
                            G.showFragment(new MainFragment());
                            Log.i("sendCode1123", "ProfileFragment");
                        }
                    }, 1000L);
                    // Returning keeps the error branch below from running for an accepted answer.
                    return;
                }
                // The rejected state hides the timer, offers the resend view and colors the hint
                // text red.
                fragment.container.setBackgroundResource(R.drawable.bg_code_error);
                fragment.resendView.setVisibility(View.VISIBLE);
                fragment.timerText.setVisibility(View.GONE);
                fragment.hintText.setText("کد تایید شده صحیح نیست");
                fragment.hintText.setTextColor(Color.parseColor("#F6265A"));
            }
        });
    }
}
