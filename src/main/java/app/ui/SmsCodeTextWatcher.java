package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.io.IOException;

import project.controller.main_app.G;

/**
 * Watches edits to the SMS-verification code field. As soon as the user has
 * typed the full 5-digit code, captures it into {@link VerifyCodeFragment#code}
 * and dispatches a verification request to the appropriate auth endpoint
 * (login vs. register).
 */
public class SmsCodeTextWatcher implements TextWatcher {
  public final VerifyCodeFragment owner;

  public SmsCodeTextWatcher(VerifyCodeFragment owner) {
    this.owner = owner;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    // This fires on every edit that leaves exactly 5 characters. Changing a digit at full length
    // sends another request.
    if (this.owner.codeInput.getText().toString().length() == 5) {
      this.owner.code = this.owner.codeInput.getText().toString();
      if (G.isLoginFlow) {
        // checkPath holds the endpoint path, chosen by G.isLoginFlow. It is appended to the API
        // base URL.
        this.owner.checkPath = "login/check_sms_verify_code";
      } else {
        this.owner.checkPath = "register/check_sms_verify_code";
      }
      try {
          VerifyCodeFragment.sendCode(this.owner, "https://musicapp.example/api/" + this.owner.checkPath);
      } catch (IOException er) {
        er.printStackTrace();
      }
    }
  }

  @Override public void afterTextChanged(Editable s) {}
}
