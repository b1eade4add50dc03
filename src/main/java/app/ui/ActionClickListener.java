package app.ui;

import android.view.View;

import project.controller.main_app.MainApplication;

public class ActionClickListener implements View.OnClickListener {
    public final HomeFragment host;

    public ActionClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        MainApplication.showInterstitialAd();

        // Both helpers are static on HomeFragment, so the host is passed in; the tab is marked
        // before settingsScroll is shown.
        HomeFragment.selectTab(host, v);
        HomeFragment.showPanel(host, host.settingsScroll);
    }
}
