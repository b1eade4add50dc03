/*
 * Stop button for the player bar. It shows an interstitial, stops G.mediaPlayer, and hides
 * HomeActivity's player container. It then sends NotificationService a stop-foreground action
 * through a PendingIntent and hides the player bar flag, with G.isClosingPlayer held true for
 * about a second.
 */
package project.controller.callbacks;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;
import project.controller.notifications.NotificationService;

public class StopNotificationClickListener implements View.OnClickListener {
    public final HomeActivity homeActivity;

    public StopNotificationClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void onClick(View v) {
        G.showInterstitialAd();
        // The player is stopped first, before the views and flags change.
        G.mediaPlayer.stop();
        // G.isClosingPlayer stays true for about one second; a background thread then clears it.
        G.isClosingPlayer = true;
        HomeActivity.playerContainer.setVisibility(View.GONE);
        Intent objIntent = new Intent(homeActivity, NotificationService.class);
        // NotificationService tells requests apart by this action string, so it has to match what
        // the service checks.
        objIntent.setAction("com.marothiatechs.customnotification.action.stopforeground");
        // Request code 0 and no flags; the empty intent passed to send adds nothing to it.
        PendingIntent contentIntent = PendingIntent.getService(homeActivity, 0, objIntent, 0);
        G.showPlayerBar = false;
        Intent intent = new Intent();
        try {
            contentIntent.send(G.activeActivity, 0, intent);
            Log.i("bug00", "Sending contentIntent failed: ");
        } catch (PendingIntent.CanceledException e) {
            Log.e("bug00", "Sending contentIntent failed: ");
        }
        // If the sleep is interrupted, the flag is cleared at once.
        Thread clearClosingFlag = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                G.isClosingPlayer = false;
            }
        });
        clearClosingFlag.start();
    }
}
