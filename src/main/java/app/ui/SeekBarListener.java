/*
 * Connects the player's seek bar to G.mediaPlayer. Drags seek the track and update the position
 * text, and isSeeking is true while a drag is in progress.
 */
package app.ui;

import android.widget.SeekBar;

import project.controller.main_app.G;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public final PlayerFragment player;

	public SeekBarListener(PlayerFragment player) {
		this.player = player;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Programmatic progress changes have fromUser false, so they never trigger a seek.
		if (G.mediaPlayer != null && fromUser) {
			// Progress is in seconds; for example, 90 becomes seekTo(90000) ms.
			G.mediaPlayer.seekTo(progress * 1000);
		}
		if (fromUser) {
			player.durationText.setText(PlayerFragment.formatTime(player, G.mediaPlayer.getCurrentPosition()));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// isSeeking stays true for the whole drag.
		player.isSeeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		player.isSeeking = false;
		// Progress is refreshed once after isSeeking is cleared.
		PlayerFragment.updateProgress(player);
	}
}
