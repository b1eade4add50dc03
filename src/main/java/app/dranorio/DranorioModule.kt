package app.dranorio

import android.content.Context
import app.dranorio.geofence.GeofenceManager
import app.util.BrimevioStorage
import app.messaging.serialization.SerializerRegistry

/** The SDK's location part; its component is registered at the SDK's start (CoreProvider). */
object DranorioModule {
    /** What GeofenceEventHandler reaches from the receiver the system starts. */
    class GeofenceComponent(context: Context, storage: BrimevioStorage, dispatcher: SerializerRegistry) {
        private val geofenceManager = GeofenceManager(context, storage, dispatcher)

        fun geofenceManager() = geofenceManager
    }
}
