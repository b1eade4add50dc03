/*
 * Resolves the Maybe from GeoUtils.getLastKnownLocation with the retrieved location, after logging
 * its coordinates and time.
 */
package app.util

import android.location.Location
import app.util.log.Logger
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.MaybeEmitter

internal class LastLocationSuccessListener(private val emitter: MaybeEmitter<Location>) : OnSuccessListener<Location> {
    override fun onSuccess(location: Location?) {
        Logger.debug("Location", "Last known location retrieved", "Location"  to  location?.let { "${it.latitude} ${it.longitude}" }, "Time" to location?.time)

        // No cached location completes empty, which makes getLocation fall back to requesting a
        // fresh update.
        if (location == null) {
            emitter.onComplete()
        } else {
            emitter.onSuccess(location)
        }
    }
}
