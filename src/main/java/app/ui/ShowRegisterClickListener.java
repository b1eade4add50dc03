/*
 * Switches the profile screen to the login form. It hides the keyboard and disables the inputs. It
 * moves the shadow to cardGroup and clears accountGroup's background. It swaps the two buttons'
 * text colors and shows loginGroup in place of editGroup. No field is cleared or focused.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

public class ShowRegisterClickListener implements View.OnClickListener {
    public final ProfileFragment registerFragment;

    public ShowRegisterClickListener(ProfileFragment fragment) {
        this.registerFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Log.i("hideKeyboard00", "hideKeyboard");
        G.showInterstitialAd();
        HomeActivity.hideKeyboard();
        ProfileFragment.disableInputs(registerFragment);
        registerFragment.cardGroup.setBackgroundResource(R.drawable.shedow_bottom);
        registerFragment.accountGroup.setBackground(null);
        registerFragment.loginButton.setTextColor(G.appContext.getResources().getColor(R.color.text));
        registerFragment.registerButton.setTextColor(G.appContext.getResources().getColor(R.color.icon));
        registerFragment.loginGroup.setVisibility(View.VISIBLE);
        registerFragment.editGroup.setVisibility(View.GONE);
    }
}
