package project.controller.callbacks;

import android.view.View;

import com.example.hamahang.R;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

import app.ui.HomeFragment;

/**
 * First tab: shows an interstitial, resets the menu with this tab's views, and puts a new
 * HomeFragment into frame_container_home1 on every click.
 */
public class HomeFirstTabListener implements View.OnClickListener {
    public final HomeActivity homeActivity;

    public HomeFirstTabListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void onClick(View view) {
        G.showInterstitialAd();
        homeActivity.resetMenuState(HomeActivity.homeTabItem, homeActivity.homeTabIcon, homeActivity.homeTabIndicator);
        G.showFragmentInTab(R.id.frame_container_home1, new HomeFragment());
    }
}
