/*
 * The three expiring maps share the fence id as their key, and remove() clears them together, so a
 * fence's message, last trigger time and trigger count are dropped as one. Constructing the
 * manager hooks register() into the dispatcher before it prunes expired fences. A message that
 * arrives again for the same id replaces the stored one and adds its fence anew.
 */
package app.dranorio.geofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.messaging.serialization.SerializerRegistry
import app.util.BrimevioStorage
import app.util.TimeSpan
import app.util.log.Logger
import co.brimevio.plus.dranorio.geofence.GeofenceException
import co.brimevio.plus.dranorio.messages.downstream.GeofenceMessage
import co.brimevio.plus.dranorio.messages.downstream.GeofenceMessageJsonAdapter
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import common.utils.subscribeLogged
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

/**
 * The SDK's geofences: each geofence message that arrives is kept by its fence id and its fence
 * registered with Play services' geofencing client, whose transitions reach GeofenceReceiver; the
 * trigger counts and times the handler keeps are stored beside it. Expired fences are removed at
 * the start.
 */
class GeofenceManager(private val context: Context, storage: BrimevioStorage, val dispatcher: SerializerRegistry) {
    /**
     * Not created until client.value is first read.
     */
    val client = lazy { LocationServices.getGeofencingClient(context) }
    val geofenceMessages = storage.getExpiringMap("geofence_messages", GeofenceMessage::class.java,
            GeofenceMessageJsonAdapter(storage.jsonMapper.moshi), KEEP)
    val lastTriggered = storage.getExpiringMap("geofence_last_triggered", TimeSpan::class.java,
            storage.jsonMapper.adapter(TimeSpan::class.java), KEEP)
    val triggerCounts = storage.getExpiringMap("geofence_trigger_counts", Int::class.javaObjectType,
            storage.jsonMapper.adapter(Int::class.javaObjectType), KEEP)

    init {
        // Each geofence message that the dispatcher parses from now on goes to register().
        dispatcher.register(GeofenceMessage.Parser()) { register(it) }
        // filter copies the expired messages into a new list first, so remove() can change
        // geofenceMessages while this loop runs.
        geofenceMessages.values.filter { it.isExpired() }.forEach { remove(it.id) }
    }

    fun register(message: GeofenceMessage) {
        // An already expired message removes any fence kept under its id instead of registering
        // one; an expiry equal to now counts as expired.
        if (message.isExpired()) return remove(message.id)
        geofenceMessages[message.id] = message
        // The expiration is the time left until expirationDate; for example, an expiry 60000 ms
        // away gives 60000. No date means the fence never expires.
        val fence = Geofence.Builder()
                .setRequestId(message.id)
                .setCircularRegion(message.lat, message.longitude, message.radius)
                .setExpirationDuration(message.expirationDate?.let { it.time - System.currentTimeMillis() } ?: Geofence.NEVER_EXPIRE)
                .setTransitionTypes(message.trigger)
        message.dwellTime?.let { fence.setLoiteringDelay(it.inMillis.toInt()) }
        message.responsiveness?.let { fence.setNotificationResponsiveness(it.inMillis.toInt()) }
        val request = GeofencingRequest.Builder().addGeofence(fence.build())
        // True passes the fence's own transitions, so they fire at once if the device is already
        // in that state; false passes 0, meaning no initial trigger; null leaves the builder's
        // default.
        message.triggerOnInit?.let { request.setInitialTrigger(if (it) message.trigger else 0) }
        // Every fence uses request code 0 and the same receiver intent, so all fences share one
        // PendingIntent, updated in place. FLAG_MUTABLE lets Play services add the transition data
        // to it.
        val transitions = PendingIntent.getBroadcast(context, 0, Intent(context, GeofenceReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        // Registration finishes asynchronously. Success or failure is only logged, and the message
        // stays stored either way.
        client.value.addGeofences(request.build(), transitions)
                .addOnSuccessListener { Logger.info("Dranorio", "Geofence", "Geofence has been registered", "Id" to message.id) }
                .addOnFailureListener { Logger.warn("Dranorio", "Geofence", GeofenceException("Registering geofence failed", it), "Id" to message.id) }
    }

    /** Forgets the fence [id] and unregisters it. */
    fun remove(id: String) {
        // The message and its trigger data are dropped at once, before the client confirms the
        // removal.
        geofenceMessages.remove(id)
        lastTriggered.remove(id)
        triggerCounts.remove(id)
        Completable.create(GeofenceRemover(this, id)).subscribeLogged("Dranorio", "Geofence")
    }

    /**
     * A message without an expirationDate never expires.
     */
    private fun GeofenceMessage.isExpired() = expirationDate?.let { it.time <= System.currentTimeMillis() } ?: false

    companion object {
        private val KEEP = TimeSpan(365, TimeUnit.DAYS)
    }
}
