package co.brimevio.plus.dranorio.messages.downstream

import app.messaging.upstream.TypedMessageAdapter
import app.util.TimeSpan
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import com.google.android.gms.location.Geofence
import java.util.Date

/**
 * A geofence the SDK's server sends: the circle ([lat], [longitude], [radius] metres) whose
 * [trigger] transitions (Geofence.GEOFENCE_TRANSITION_*) show [message], a notification message,
 * at most [limit] times and no more often than once per [rateLimit].
 */
data class GeofenceMessage(
        val messageId: String,
        val id: String,
        val lat: Double,
        val longitude: Double,
        val radius: Float,
        val expirationDate: Date? = null,
        val trigger: Int = Geofence.GEOFENCE_TRANSITION_ENTER,
        val triggerOnInit: Boolean? = null,
        val dwellTime: TimeSpan? = null,
        val responsiveness: TimeSpan? = null,
        val limit: Int? = null,
        val rateLimit: TimeSpan? = null,
        val message: Map<String, Any>
) {
    /** The downstream type [message] is dispatched as: a notification message. */
    val messageType get() = NotificationMessage.Parser().type

    class Parser : TypedMessageAdapter<GeofenceMessage>(TYPE, { GeofenceMessageJsonAdapter(it) })

    companion object {
        const val TYPE = 30
    }
}
