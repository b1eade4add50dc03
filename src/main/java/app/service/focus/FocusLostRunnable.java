package app.service.focus;

import android.util.Log;

import app.util.FileHelper;

import project.controller.main_app.G;
import project.controller.notifications.NotificationService;

/**
 * Sets hasAudioFocus to false, so the log line reads "3false". The constructor argument is not
 * stored.
 */
public class FocusLostRunnable implements Runnable {

    public FocusLostRunnable(NotificationService notificationService) {
    }

    @Override
    public void run() {
        G.hasAudioFocus = false;
        Log.i("focus01000", FileHelper.startBuilder("3").append(G.hasAudioFocus).toString());

    }
}
