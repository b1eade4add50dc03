/*
 * Opens the music fragment through HomeActivity's static helper whenever the attached view is
 * clicked.
 */
package project.controller.callbacks;

import android.view.View;

import project.controller.activitys.HomeActivity;

public class HomeActionClickListener implements View.OnClickListener {
    public final HomeActivity homeActivity;

    public HomeActionClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void onClick(View v) {
        HomeActivity.showMusicFragment(homeActivity);
    }
}
