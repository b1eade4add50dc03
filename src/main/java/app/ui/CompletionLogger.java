/*
 * Logs that playback has finished. The constructor takes the player fragment but does not keep it.
 */
package app.ui;

import android.media.MediaPlayer;
import android.util.Log;

public class CompletionLogger implements MediaPlayer.OnCompletionListener {
	public CompletionLogger(PlayerFragment host) {
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		Log.v("wifiLock00", "onCompletion");
	}
	
	
}
