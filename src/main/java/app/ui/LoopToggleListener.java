package app.ui;

import android.graphics.PorterDuff;
import android.view.View;

import project.controller.main_app.G;

public class LoopToggleListener implements View.OnClickListener {
	public final PlayerFragment player;

	public LoopToggleListener(PlayerFragment player) {
		this.player = player;
	}

	@Override
	public void onClick(View view) {
		G.showInterstitialAd();
		// Looping and G.loopEnabled must change together. ProgressUpdater reapplies G.loopEnabled on each
		// run and would undo a lone setLooping.
		if (G.mediaPlayer.isLooping()) {
			G.mediaPlayer.setLooping(false);
			G.loopEnabled = false;
			player.loopButton.setColorFilter(player.getContext().getResources().getColor(R.color.text_inactive), PorterDuff.Mode.SRC_IN);
		} else {
			G.mediaPlayer.setLooping(true);
			G.loopEnabled = true;
			player.loopButton.setColorFilter(player.getContext().getResources().getColor(R.color.accent), PorterDuff.Mode.SRC_IN);
		}
	}
}
