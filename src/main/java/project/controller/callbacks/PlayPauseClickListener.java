/*
 * Forwards a play/pause click to PlayerFragment's static button and then updates HomeActivity's
 * play icon to match G.mediaPlayer.
 */
package project.controller.callbacks;

import android.view.View;

import com.example.hamahang.R;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

import app.ui.PlayerFragment;

public class PlayPauseClickListener implements View.OnClickListener {
    public final HomeActivity homeActivity;

    public PlayPauseClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void onClick(View v) {
        G.showInterstitialAd();
        if (PlayerFragment.playPauseButton != null) {
            G.clickView(null);
            PlayerFragment.playPauseButton.performClick();
            // The icon is chosen after the forwarded click, from the player's state at that
            // moment: playing shows the pause icon, anything else shows the play icon.
            if (G.mediaPlayer.isPlaying()) {
                HomeActivity.playButtonImage.setImageResource(R.drawable.button_pause_icon);
            } else {
                HomeActivity.playButtonImage.setImageResource(R.drawable.button_play_icon);
            }
        }
    }
}
