/*
 * Forwards the click to PlayerFragment.playPauseButton, then sets this fragment's own button icon
 * to match G.mediaPlayer.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class PlayPauseClickListener implements View.OnClickListener {
    private final PlayerFragment2 owner;

    public PlayPauseClickListener(PlayerFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        G.clickView(PlayerFragment.playPauseButton);
        // The player state is read after G.clickView returns: not playing shows the play icon, and
        // playing shows the pause icon.
        if (!G.mediaPlayer.isPlaying()) {
            owner.playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_blue_100dp);
        } else {
            owner.playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_orange_100dp);
        }
    }
}
