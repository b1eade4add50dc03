/*
 * Shows the interstitial ad, then simulates a click on the home activity's charts tab item.
 */
package app.ui;

import android.view.View;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

public class HomeClickListener implements View.OnClickListener {
	public HomeClickListener(HomeFragment host) {
	}
	@Override
	public void onClick(View v) {
		G.showInterstitialAd();
		G.clickView(HomeActivity.chartsTabItem);
	}
}
