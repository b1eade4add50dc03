/*
 * Click handler that shows an interstitial ad and opens a new SongListFragment in
 * frame_container_home3 with G.songListTab set to 4.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;
import project.controller.main_app.R;

public class NavigateClickListener implements View.OnClickListener {

    public NavigateClickListener(PlayerFragment2 playerFragment2) { }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        G.songListTab = 4;
        G.showFragmentInTab(R.id.frame_container_home3, new SongListFragment());
    }

}
