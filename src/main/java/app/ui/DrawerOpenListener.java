/*
 * Shows the interstitial ad and then opens the drawer at the end edge, which is the right side in
 * left-to-right layouts.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import project.controller.main_app.G;

public class DrawerOpenListener implements View.OnClickListener {
	public DrawerOpenListener(MainFragment host) {
	}

	@Override
	public void onClick(View v) {
		G.showInterstitialAd();
		// Reads the static field, which must already be set when the click arrives; otherwise
		// openDrawer throws.
		DrawerLayout drawerLayout = MainFragment.drawerLayout;
		drawerLayout.openDrawer(Gravity.END);
	}
}
