package app.ui;

import android.view.View;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.MainApplication;

public class HomeTabClickListener implements View.OnClickListener {

    public HomeTabClickListener(SingersFragment fragment) {

    }

    @Override
    public void onClick(View v) {
        MainApplication.showInterstitialAd();
        // libraryTab reads 2 (the followed singers) while the music menu click runs, then returns to 3 after 2000 ms.
        MainApplication.libraryTab = 2;
        MainApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainApplication.libraryTab = 3;
            }
        }, 2000);
        // Switches screens through the activity's menu item instead of changing fragments here.
        HomeActivity.libraryTabItem.performClick();
    }
}
