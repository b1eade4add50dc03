package project.controller.callbacks;

import android.view.View;

import com.example.hamahang.R;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

import app.ui.SearchFragment;

/**
 * Second tab: shows an interstitial, resets the menu with this tab's views, and puts a new
 * SearchFragment into frame_container_home1 on every click.
 */
public class HomeSecondTabListener implements View.OnClickListener {
    public final HomeActivity homeActivity;

    public HomeSecondTabListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void onClick(View view) {
        G.showInterstitialAd();
        homeActivity.resetMenuState(homeActivity.searchTabItem, homeActivity.searchTabIcon, homeActivity.searchTabIndicator);
        G.showFragmentInTab(R.id.frame_container_home1, new SearchFragment());
    }
}
