/*
 * Switches the profile screen to its edit form. It hides the keyboard and disables the inputs. It
 * moves the shadow to accountGroup, swaps the two buttons' text colors and shows editGroup in
 * place of loginGroup. Finally it empties the name, email and mobile fields.
 */
package app.ui;

import android.view.View;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

public class ResetFormClickListener implements View.OnClickListener {
    public final ProfileFragment registerFragment;

    public ResetFormClickListener(ProfileFragment fragment) {
        this.registerFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        HomeActivity.hideKeyboard();
        ProfileFragment.disableInputs(registerFragment);
        registerFragment.accountGroup.setBackgroundResource(R.drawable.shedow_bottom);
        registerFragment.cardGroup.setBackground(null);
        registerFragment.registerButton.setTextColor(G.appContext.getResources().getColor(R.color.text));
        registerFragment.loginButton.setTextColor(G.appContext.getResources().getColor(R.color.icon));
        registerFragment.editGroup.setVisibility(View.VISIBLE);
        registerFragment.loginGroup.setVisibility(View.GONE);
        registerFragment.nameInput.setText("");
        registerFragment.emailInput.setText("");
        registerFragment.mobileInput.setText("");
        // The three focus calls run in this order, so nameInput, which is called last, ends up
        // holding focus.
        registerFragment.focusAndShowKeyboard(registerFragment.mobileInput);
        registerFragment.focusAndShowKeyboard(registerFragment.emailInput);
        registerFragment.focusAndShowKeyboard(registerFragment.nameInput);
    }
}
