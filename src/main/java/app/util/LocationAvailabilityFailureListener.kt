/*
 * Turns a failed availability task into an error on the Single from
 * GeoUtils.isLastLocationAvailable.
 */
package app.util

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.SingleEmitter

internal class LocationAvailabilityFailureListener(private val emitter: SingleEmitter<Boolean>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        emitter.onError(exception)
    }
}
