package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class NavigateClickListener2 implements View.OnClickListener{


    public NavigateClickListener2(PlayerFragment2 playerFragment2) {}

    @Override
    public void onClick(View v) {
        // The ad is shown first, then the song list replaces the main container with
        // songListTab set to 1.
        G.showInterstitialAd();


        G.songListTab=1;
        G.showFragmentInTab(R.id.frame_container_home3,new SongListFragment());
    }
}
