/*
 * Submit button of the profile form. It sets G.isLoginFlow to false, then checks the name, the
 * optional email and the mobile. When all three pass, it saves the profile for a logged-in user or
 * creates a new account otherwise.
 */
package app.ui;

import android.util.Log;
import android.util.Patterns;
import android.view.View;

import java.io.IOException;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;
import app.cache.PhoneValidator;
import app.util.FileHelper;

public class SubmitRegisterClickListener implements View.OnClickListener {
    public final ProfileFragment registerFragment;

    public SubmitRegisterClickListener(ProfileFragment fragment) {
        this.registerFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        G.isLoginFlow = false;
        boolean nameFilled = true;
        // isFormValid starts true, and each failed check clears it. All checks run, so every bad
        // field shows its error at once.
        registerFragment.isFormValid = true;
        HomeActivity.hideKeyboard();
        // The text is not trimmed, so a name made only of spaces counts as filled.
        if (registerFragment.nameInput.getText().toString().equals("")) {
            PhoneValidator.lastError = "فیلد مورد نظر را پر کنید";
            nameFilled = false;
        }
        if (!nameFilled) {
            registerFragment.isFormValid = false;
            registerFragment.nameInput.setError(registerFragment.getString(R.string.error_bad_credentials));
        }
        // Email is optional: an empty field passes, and only non-empty text must match Android's
        // Patterns.EMAIL_ADDRESS.
        if (!registerFragment.emailInput.getText().toString().equals("")) {
            String value = registerFragment.emailInput.getText().toString();
            if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                registerFragment.isFormValid = false;
                registerFragment.emailInput.setError(registerFragment.getString(R.string.error_bad_email));
            }
        }
        // A refused mobile shows PhoneValidator.lastError as the field's error text.
        if (!PhoneValidator.isValidPhone(registerFragment.mobileInput.getText().toString())) {
            registerFragment.isFormValid = false;
            registerFragment.mobileInput.setError(PhoneValidator.lastError);
        }
        Log.i("v7", FileHelper.startBuilder("").append(registerFragment.isFormValid).toString());
        if (registerFragment.isFormValid) {
            // The same form posts to save_info for a logged-in user and to register otherwise. An
            // IOException from either request is only printed.
            if (G.isLoggedInUser()) {
                try {
                    ProfileFragment.uploadProfile(registerFragment, "https://music.example/api/profile/save_info");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    ProfileFragment.createAccount(registerFragment, "https://music.example/api/register");
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
