/*
 * Resolves the Single from GeoUtils.isLastLocationAvailable with the availability flag; true leads
 * getLocation to the cached fix, false to a fresh request.
 */
package app.util

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.SingleEmitter

internal class LocationAvailabilitySuccessListener(private val emitter: SingleEmitter<Boolean>) : OnSuccessListener<LocationAvailability> {
    override fun onSuccess(locationAvailability: LocationAvailability?) {
        emitter.onSuccess(locationAvailability!!.isLocationAvailable)
    }
}
