/*
 * Toggles playback of the shared G.mediaPlayer from the player's button. Before toggling it
 * refreshes G.trackDurationMs and the seek bar ranges. It then either pauses and releases the
 * player's Wi-Fi lock, or takes the lock, starts playback and reports a play for G.currentTrack to
 * the server. The icon chosen by that branch goes to the fragment's button, the notification
 * service and two ProgressControl listeners, each skipped when null.
 */
package app.ui;

import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;

import java.io.IOException;

import app.widget.ProgressControl;
import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;
import project.controller.notifications.NotificationService;

public class PlayButtonListener implements View.OnClickListener {

    public final PlayerFragment player;

    public PlayButtonListener(PlayerFragment player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        G.noOp();
        PlayerFragment.downloadIfMissing(this.player);
        // Duration is in milliseconds and the bars count whole seconds by integer division: 215400
        // ms gives a max of 215.
        G.trackDurationMs = G.mediaPlayer.getDuration();
        this.player.seekBar.setMax(G.trackDurationMs / 1000);
        HomeActivity.loadingBar.setMax(G.trackDurationMs / 1000);
        if (PlayerFragment2.seekBar != null) {
            // The second player's bar takes the same max and the current position in whole
            // seconds.
            PlayerFragment2.seekBar.getConfigBuilder().max(this.player.seekBar.getMax()).progress(G.mediaPlayer.getCurrentPosition() / 1000).build();

        }

        int playIcon;
        // The branch follows the player's state at click time, so each press flips it.
        if (G.mediaPlayer.isPlaying()) {
            G.playRequested = false;
            Log.i("log000", "pu " + G.playRequested);
            G.mediaPlayer.pause();
            WifiManager.WifiLock lock = this.player.wifiLock;
            // The isHeld checks keep release and acquire from running when the lock is already in
            // that state; a null lock skips both.
            if (lock != null) {
                if (lock.isHeld()) this.player.wifiLock.release();
                Log.i("wifiLock00", "release");
            }
            PlayerFragment.playPauseButton.setImageResource(R.drawable.back_playd);
            playIcon = R.drawable.back_playd;
        } else {
            WifiManager.WifiLock lock = this.player.wifiLock;
            if (lock != null) {
                if (!lock.isHeld()) {
                    this.player.wifiLock.acquire();
                    Log.i("wifiLock00", "acquire");
                }
            }
            G.mediaPlayer.start();
            G.showPlayerBar = true;
            G.playRequested = true;

            try {
                // The play report is sent only on the start branch, once per resume, with the
                // current track id in the path; an IOException is printed and playback goes on.
                PlayerFragment.postWithToken(this.player, "https://musicapp.example/api/" + "musics/" + G.currentTrack.id + "/play");
            } catch (IOException e) {
                e.printStackTrace();
            }
            PlayerFragment.playPauseButton.setImageResource(R.drawable.back_play);
            playIcon = R.drawable.back_play;
        }
        PlayerFragment.updateProgress(this.player);
        Log.i("click548", "notif1");
        // Each receiver of the new icon may be absent, so each is checked for null before use.
        if (NotificationService.instance != null) {
            Log.i("click548", "notif");
            NotificationService.instance.setPlayIcon(playIcon);
        }
        ProgressControl listener = PlayerFragment2.playerListener;
        if (listener != null) {
            listener.setPlayIcon(playIcon);
        }
        listener = HomeActivity.reloadListener;
        if (listener != null) {
            listener.setPlayIcon(playIcon);
        }
        Log.i("reconectmusic", "play music");
    }
}
