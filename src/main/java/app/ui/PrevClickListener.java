/*
 * Steps back one track and tells the player to switch to it. The previous button is disabled
 * first.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import project.controller.main_app.G;

public class PrevClickListener implements View.OnClickListener {
	public final PlayerFragment player;
	
	public PrevClickListener(PlayerFragment player) {
		this.player = player;
	}

	@Override
	public void onClick(View view) {
		G.showInterstitialAd();
		// A disabled view does not deliver clicks, so taps are ignored until the button is enabled
		// again.
		PlayerFragment.previousButton.setEnabled(false);
		PlayerFragment.previousButton.setFocusable(false);
		Log.i("click05584", "click000");
		// At index 0 the index stays 0, so pressing previous on the first track reloads that same
		// track.
		if (G.currentTrackIndex > 0) {
			--G.currentTrackIndex;
		}
		// currentTrackIndex must stay below playQueue's size here, or get throws.
		G.currentTrack = G.playQueue.get(G.currentTrackIndex);
		player.changeCurrentTrack();
	}
	
	
}
