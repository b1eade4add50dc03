package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class ShowMusicClickListener implements View.OnClickListener {
    public ShowMusicClickListener(PlayerFragment2 fragment) {
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        // Sets songListTab to 3 before showing a fresh SongListFragment in the account tab.
        G.songListTab = 3;
        G.showFragmentInTab(R.id.frame_container_home3, new SongListFragment());
    }
}
