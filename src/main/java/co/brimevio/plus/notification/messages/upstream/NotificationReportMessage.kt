/*
 * Builds the upstream report of one notification's outcome by hand, field by field, in writeJson.
 * createJob returns a Completable that completes at once and does no work.
 */
package co.brimevio.plus.notification.messages.upstream

import app.messaging.upstream.UpstreamMessageBase
import app.notification.NotificationError
import app.notification.NotificationStep
import io.reactivex.Completable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * What became of notification [messageId] (upstream type 1): its NotificationStatus code, and the
 * build steps' attempts and errors, if any.
 */
class NotificationReportMessage(
        messageId: String,
        val status: Int,
        val stepsReport: Map<NotificationStep, Int>?,
        val errorsReport: Map<NotificationError, Int>?,
        val attemptedSteps: List<NotificationStep>?,
        val id: String
) : UpstreamMessageBase(1) {
    /**
     * Only renames the constructor's messageId, and it is what goes out as "notification_id".
     */
    val notificationId = messageId

    override fun createJob(): Completable = Completable.complete()

    override fun writeJson(moshi: Moshi, writer: JsonWriter) {
        writer.beginObject()
        writer.name("notification_id").value(notificationId)
        writer.name("status").value(status)
        // Keys are written by each step's name, so an IMAGE step tried twice gives "steps":
        // {"IMAGE": 2}. A null map leaves the key out, and an empty map writes {}.
        stepsReport?.let { writer.name("steps").jsonValue(it.mapKeys { entry -> entry.key.name }) }
        errorsReport?.let { writer.name("errors").jsonValue(it.mapKeys { entry -> entry.key.name }) }
        // Keeps the list's order, written as an array of names.
        attemptedSteps?.let { writer.name("attempted_steps").jsonValue(it.map { step -> step.name }) }
        writer.name("id").value(id)
        writer.endObject()
    }
}
