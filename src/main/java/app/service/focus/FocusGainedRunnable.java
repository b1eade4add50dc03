package app.service.focus;

import android.util.Log;

import app.util.FileHelper;

import project.controller.main_app.G;
import project.controller.notifications.NotificationService;

/**
 * Sets hasAudioFocus to true, so the log line reads "1true". The constructor argument is not
 * stored.
 */
public class FocusGainedRunnable implements Runnable {

    public FocusGainedRunnable(NotificationService notificationService) {
    }

    @Override
    public void run() {
        G.hasAudioFocus = true;
        Log.i("focus01000", FileHelper.startBuilder("1").append(G.hasAudioFocus).toString());
    }
}
