package app.ui;

import android.util.Log;
import android.view.View;

import project.controller.main_app.G;

public class ProgressUpdater implements Runnable {
	public final PlayerFragment player;
	
	public ProgressUpdater(PlayerFragment player) {
		this.player = player;
	}

	public void run() {
		PlayerFragment.updateProgress(player);
		// A tick left from a track that was stopped asks nothing more: the next track may still be
		// preparing, and a duration asked for then puts the player in its error state.
		if (!G.mediaPlayer.isPlaying()) return;
		player.durationText.setText(PlayerFragment.formatTime(player, G.mediaPlayer.getCurrentPosition()));
		if (PlayerFragment2.positionView != null) {
			PlayerFragment2.positionView.setText(PlayerFragment.formatTime(player, G.mediaPlayer.getCurrentPosition()));
		}
		// Everything below runs only when the formatted duration is shorter than six characters.
		if (PlayerFragment.formatTime(player, G.mediaPlayer.getDuration()).length() < 6) {
			if (PlayerFragment2.durationView != null) {
				PlayerFragment2.durationView.setText(PlayerFragment.formatTime(player, G.mediaPlayer.getDuration()));
			}
			player.elapsedText.setText(PlayerFragment.formatTime(player, G.mediaPlayer.getDuration()));
			player.elapsedText.setVisibility(View.VISIBLE);
			player.durationText.setVisibility(View.VISIBLE);
			// Looping is reapplied from G.loopEnabled on every run, so a setLooping call made elsewhere
			// lasts only until the next run unless the flag changes too.
			G.mediaPlayer.setLooping(G.loopEnabled);
			// Remaining milliseconds. For example, 180000 - 178500 = 1500, which is inside the
			// two-second window below.
			int remainingMs = G.mediaPlayer.getDuration() - G.mediaPlayer.getCurrentPosition();
			Log.i("Log1000254", "" + remainingMs);
			// A missing preference counts as "on", so auto-advance is the default.
			if ("on".equals(G.getPreference("AtuoPlay", "on"))) {
				// Skip to the next track when less than two seconds remain and looping is off
				if (2000 > remainingMs && remainingMs > 0 && G.mediaPlayer.isLooping() != true) {
					G.clickView(null);
					Log.i("reconectmusic", "go next music");
					PlayerFragment.nextButton.performClick();
				}
			}
		}
	}
	
	
}
