package app.ui;

import android.view.View;

import project.controller.main_app.MainApplication;

public class MusicsTabClickListener implements android.view.View.OnClickListener {
    /**
     * The player argument is not kept. The click uses only MainApplication state.
     */
    public MusicsTabClickListener(PlayerFragment player) {
    }

    @Override
    public void onClick(View view) {
        MainApplication.showInterstitialAd();
        MainApplication.commentsSection = "musics/";
        // The current track's index is stored in commentsItemId before CommentsFragment replaces the
        // tab content.
        MainApplication.commentsItemId = MainApplication.currentTrack.id;
        MainApplication.showFragmentInTab(R.id.frame_container_home1, new CommentsFragment());
    }
}
