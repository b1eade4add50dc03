/*
 * Turns a failed last-location task into an error on the Maybe from GeoUtils.getLastKnownLocation.
 */
package app.util

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.MaybeEmitter
import android.location.Location

internal class LastLocationFailureListener(private val emitter: MaybeEmitter<Location>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        emitter.onError(exception)
    }
}
