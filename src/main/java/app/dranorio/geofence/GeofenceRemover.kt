package app.dranorio.geofence

import app.util.log.Logger

import co.brimevio.plus.dranorio.geofence.GeofenceException

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class GeofenceRemover(
        private val geofenceManager: GeofenceManager,
        private val geofenceId: String)
    : CompletableOnSubscribe {

    /**
     * Removes one geofence id. A failure completes with a GeofenceException wrapping the cause;
     * success logs and then completes.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        geofenceManager.client.value.removeGeofences(listOf(geofenceId))
                .addOnFailureListener {
                    emitter.onError(GeofenceException("Removing geofence failed", it))
                }
                .addOnSuccessListener {
                    Logger.info("Dranorio", "Geofence",
                            "Geofence has been unregistered",
                            "Id" to geofenceId)
                    emitter.onComplete()
                }
    }
}
