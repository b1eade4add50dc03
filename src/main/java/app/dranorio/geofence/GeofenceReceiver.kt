package app.dranorio.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Receives the transitions of the fences GeofenceManager registered (its PendingIntent's broadcast). */
class GeofenceReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        GeofenceEventHandler(intent).invoke()
    }
}
