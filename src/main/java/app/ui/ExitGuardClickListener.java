package app.ui;

import android.view.View;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

public class ExitGuardClickListener implements View.OnClickListener {
    public ExitGuardClickListener(HomeFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        // G.chartsOpenedFromHome stays true for two seconds after each click, then the delayed runnable sets it
        // back to false.
        G.chartsOpenedFromHome = true;
        G.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                G.chartsOpenedFromHome = false;
            }
        }, 2000L);
        G.clickView(HomeActivity.chartsTabItem);
    }
}
