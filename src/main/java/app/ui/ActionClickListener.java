package app.ui;

import android.view.View;

import project.controller.main_app.MainApplication;

public class ActionClickListener implements View.OnClickListener {
    public final ProfileFragment host;

    public ActionClickListener(ProfileFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        MainApplication.showInterstitialAd();

        // Both helpers are static on ProfileFragment, so the host is passed in; the tab is marked
        // before accountPanel is shown.
        ProfileFragment.selectTab(host, v);
        ProfileFragment.showPanel(host, host.accountPanel);
    }
}
