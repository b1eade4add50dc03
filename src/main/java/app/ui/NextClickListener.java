/*
 * Moves the play queue to the next track, wrapping to the first after the last, and asks the
 * player to change track.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import project.controller.main_app.G;

public class NextClickListener implements View.OnClickListener {
	public final PlayerFragment player;

	public NextClickListener(PlayerFragment player) {
		this.player = player;
	}

	@Override
	public void onClick(View view) {
		G.showInterstitialAd();
		Log.i("reconectmusic", "click000");
		// Example: with 5 tracks, index 4 wraps to 0. An empty queue gives size - 1 = -1, so the
		// index is set to 0.
		if (G.currentTrackIndex < G.playQueue.size() - 1) {
			++G.currentTrackIndex;
		} else {
			G.currentTrackIndex = 0;
		}
		player.changeCurrentTrack();		
	}
}
