package app.ui;

import android.view.View;

import project.controller.main_app.G;
import project.controller.main_app.R;

public class
TabClickListener implements View.OnClickListener
{
    public
    TabClickListener(PlayerFragment2 fragment) {
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        // Sets G.songListTab to 2 before opening a new SongListFragment in the explore tab.
        G.songListTab = 2;
        G.showFragmentInTab(R.id.frame_container_home3, new SongListFragment());
    }
}
