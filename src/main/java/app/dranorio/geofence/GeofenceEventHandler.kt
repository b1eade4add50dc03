package app.dranorio.geofence

import android.content.Intent

import app.config.ServiceLocator
import app.dranorio.DranorioModule
import app.util.TimeSpan
import app.util.log.Logger

import co.brimevio.plus.dranorio.geofence.GeofenceException
import co.brimevio.plus.internal.ComponentNotAvailableException
import co.brimevio.plus.messaging.ParcelParseException

import com.google.android.gms.location.GeofencingEvent

import java.util.concurrent.TimeUnit

class GeofenceEventHandler(private val intent: Intent) : () -> Unit {
    override fun invoke() {
        val logger = Logger
        // Every exception, including a missing dranorio component, is logged as a warning and
        // never rethrown. Any fences not yet processed in this event are dropped.
        try {
            val component = ServiceLocator.instance.get(DranorioModule.GeofenceComponent::class.java)
                    ?: throw ComponentNotAvailableException("dranorio")
            val geofencingEvent = GeofencingEvent.fromIntent(intent)!!

            // Any code other than -1 abandons the whole event, so none of its fences are handled.
            if (geofencingEvent.errorCode != -1) {
                logger.error("Dranorio", "Geofence", "Error received in geofence service: ${geofencingEvent.errorCode}")
                return
            }

            for (fence in geofencingEvent.triggeringGeofences!!) {
                val manager = component.geofenceManager()
                val geofenceId = fence.requestId

                val geofenceMessage = manager.geofenceMessages[geofenceId]
                // With no stored message there is nothing to dispatch, so the id is removed and
                // the loop moves on.
                if (geofenceMessage == null) {
                    logger.warn("Dranorio", "Geofence",
                            GeofenceException("Geofence triggered but geofence data is missing"),
                            "Id" to geofenceId
                    )
                    manager.remove(geofenceId)
                    continue
                }

                val now = TimeSpan(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                val lastTrigger = manager.lastTriggered[geofenceId]
                val rateLimit = geofenceMessage.rateLimit
                // A skipped trigger updates neither the count nor the last time. With a 10 minute
                // limit and a dispatch 3 minutes ago, every trigger is skipped until 10 minutes
                // have passed since that dispatch. A null value on either side means no rate limit
                // applies.
                if (rateLimit != null && lastTrigger != null && now - lastTrigger < rateLimit) {
                    logger.warn("Dranorio", "Geofence",
                            "Geofence triggered but will be prevented due to rate limit.",
                            "Id" to geofenceId)
                    continue
                }

                var triggerCount = manager.triggerCounts[geofenceId] ?: 0
                // A negative trigger limit is treated as no limit
                val triggerLimit = geofenceMessage.limit?.takeIf { it >= 0 }
                // The limit is enforced on the trigger after it is reached. With a limit of 3,
                // triggers 1 to 3 dispatch and the fourth removes the fence. A limit of 0 removes
                // it on the first trigger.
                if (triggerLimit != null && triggerCount >= triggerLimit) {
                    manager.remove(geofenceId)
                    if (triggerCount >= triggerLimit) {
                        logger.warn("Dranorio", "Geofence",
                                "Geofence triggered but it's trigger limit has been reached.",
                                "Id" to geofenceId)
                        continue
                    }
                }

                // The count and time are stored before dispatch, so a trigger whose content fails
                // to parse still counts.
                triggerCount++

                manager.triggerCounts[geofenceId] = triggerCount
                manager.lastTriggered[geofenceId] = now

                logger.info("Dranorio", "Geofence",
                        "Geofence has been triggered",
                        "Id" to geofenceId,
                        "Count" to triggerCount)
                // A parse failure affects only this fence. Other fences in the event are still
                // handled.
                try {
                    manager.dispatcher.dispatch(geofenceMessage.message, geofenceMessage.messageType)
                } catch (e: ParcelParseException) {
                    logger.error("Dranorio", "Geofence", "Could not parse geofence content", e)
                }

            }
        } catch (e : Exception) {
            logger.warn("Dranorio", "Geofence", e)
        }

    }
}
