package app.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import project.controller.main_app.G;

public class DrawerOpenListener implements View.OnClickListener {
	public DrawerOpenListener(MainFragment host) {
	}

	@Override
	public void onClick(View p1) {
		G.showInterstitialAd();
		DrawerLayout drawerLayout = MainFragment.drawerLayout;
		// 8388613 is Gravity.END
		View layout = drawerLayout.a(8388613);
		// A missing end-side drawer throws instead of silently ignoring the click.
		if (layout == null) {
			throw new IllegalArgumentException((("No drawer view found with gravity " + DrawerLayout.b(8388613))));
		} else {
			drawerLayout.a(layout, true);
		}
	}
}
