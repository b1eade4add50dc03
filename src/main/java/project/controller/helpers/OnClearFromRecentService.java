/*
 * Runs as a started, unbound service that removes the player notification with id 1234 when the
 * user swipes the app's task away, and then stops itself.
 */
package project.controller.helpers;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class OnClearFromRecentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ClearFromRecentService", "Service Destroyed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ClearFromRecentService", "Service Started");
        // START_NOT_STICKY means the system does not recreate this service if its process is
        // killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        Log.e("ClearFromRecentService", "END");

        ((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).cancel(1234);
        stopSelf();
    }
}
