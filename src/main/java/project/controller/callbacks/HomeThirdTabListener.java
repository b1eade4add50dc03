/*
 * Library tab click. It shows an interstitial, settles G.libraryTab, resets the bottom menu to
 * this tab's views, and puts a new MainFragment into frame_container_home1.
 */
package project.controller.callbacks;

import android.view.View;

import com.example.hamahang.R;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

import app.ui.MainFragment;

public class HomeThirdTabListener implements View.OnClickListener {
    public final HomeActivity homeActivity;

    public HomeThirdTabListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void onClick(View view) {
        G.showInterstitialAd();
        // A library tab of 2 is kept; any other value becomes 3.
        if(G.libraryTab!=2){
            G.libraryTab=3;
        }
        // G.libraryTab is settled before the menu is reset and the fragment is created.
        homeActivity.resetMenuState(HomeActivity.libraryTabItem, homeActivity.libraryTabIcon, homeActivity.libraryTabIndicator);
        G.showFragmentInTab(R.id.frame_container_home1, new MainFragment());
    }
}
