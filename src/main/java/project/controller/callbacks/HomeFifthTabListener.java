package project.controller.callbacks;

import android.view.View;

import com.example.hamahang.R;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

import app.ui.MusicCategoriesFragment;

/**
 * Fifth tab: shows an interstitial, resets the menu with this tab's views, and puts a new
 * MusicCategoriesFragment into frame_container_home1 on every click.
 */
public class HomeFifthTabListener implements View.OnClickListener {
    public final HomeActivity homeActivity;

    public HomeFifthTabListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void onClick(View view) {
        G.showInterstitialAd();
        homeActivity.resetMenuState(homeActivity.categoriesTabItem, homeActivity.categoriesTabIcon, homeActivity.categoriesTabIndicator);
        G.showFragmentInTab(R.id.frame_container_home1, new MusicCategoriesFragment());
    }
}
