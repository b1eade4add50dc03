package app.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import project.controller.main_app.G;

/**
 * The database check (G's "CHECK_DATABASE" alarm, also fired when the test player starts):
 * removes response-cache entries older than CacheStore's default age.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (G.database == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - new CacheStore().maxAgeSeconds * 1000L;
        G.database.execSQL("DELETE FROM cache WHERE when1 < ?", new Object[]{oldest});
        Log.i("AlarmReceiver", "cache checked");
    }
}
