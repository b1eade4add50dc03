/*
 * Handles a tap on the profile tab. It shows an interstitial ad, marks the tapped view as the
 * selected tab and opens the profile panel, and only for members it requests profile info with the
 * access token.
 */
package app.ui;

import android.view.View;

import java.io.IOException;

import project.controller.main_app.MainApplication;

public class ProfileInfoClickListener implements View.OnClickListener {
    public final ProfileFragment owner;

    public ProfileInfoClickListener(ProfileFragment _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        MainApplication.showInterstitialAd();
        // انتخاب دکمه و صفحه
        ProfileFragment.selectTab(owner, v);
        ProfileFragment.showPanel(owner, owner.profilePanel);
        // برای وقتی که کاربر عضو باشد
        if ("main_user".equals(MainApplication.userRole)) {
            owner.actionButton.requestFocus();
            // The literal-first equals above keeps a null userRole from throwing. A failed request
            // is only printed and leaves the panel shown.
            try {
                ProfileFragment.requestWithToken(owner, "https://music-service.example/api/profile/get_info");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
