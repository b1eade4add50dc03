package project.controller.callbacks;

import android.view.View;

import com.example.hamahang.R;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

import app.ui.MusicListFragment;

/**
 * Fourth tab: resets the menu with this tab's views and puts a new MusicListFragment into
 * frame_container_home1 on every click.
 */
public class HomeFourthTabListener implements View.OnClickListener {
    public final HomeActivity homeActivity;

    public HomeFourthTabListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void onClick(View view) {
        G.showInterstitialAd();
        homeActivity.resetMenuState(HomeActivity.chartsTabItem, homeActivity.chartsTabIcon, homeActivity.chartsTabIndicator);
        G.showFragmentInTab(R.id.frame_container_home1, new MusicListFragment());
    }
}
