package app.ui;

import android.view.View;

import java.io.IOException;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;
import app.cache.PhoneValidator;

/**
 * Login button: checks the code field's text as a mobile, stores it as G.userPhoneNumber, then
 * requests the login endpoint.
 */
public class LoginClickListener2 implements View.OnClickListener {
    public final ProfileFragment registerFragment;

    public LoginClickListener2(ProfileFragment fragment) {
        this.registerFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        registerFragment.focusAndShowKeyboard(registerFragment.codeInput);
        HomeActivity.hideKeyboard();
        // As on the register form, a mobile the check refuses shows its error and is not sent.
        if (!PhoneValidator.isValidPhone(registerFragment.codeInput.getText().toString())) {
            registerFragment.codeInput.setError(PhoneValidator.lastError);
            return;
        }
        G.userPhoneNumber = registerFragment.codeInput.getText().toString();
        G.isLoginFlow = true;
        try {
            // An IOException is only printed, so nothing is shown to the user.
            ProfileFragment.sendMobileRequest(registerFragment, "https://music.example/api/login");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
