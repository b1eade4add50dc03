/*
 * Each click shows an interstitial ad through G, then places a new AlbumsFragment in the home
 * tab's frame container.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;
import project.controller.main_app.R;

public class OpenFragmentClickListener implements View.OnClickListener {
    public OpenFragmentClickListener(HomeFragment homeFragment) {
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        G.showFragmentInTab(R.id.frame_container_home1, new AlbumsFragment());
    }
}
