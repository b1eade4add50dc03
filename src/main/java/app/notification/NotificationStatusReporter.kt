package app.notification

import app.messaging.upstream.PostOffice
import app.util.RandomUtils
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import co.brimevio.plus.notification.messages.upstream.NotificationReportMessage

/**
 * Sends one report per message and then drops its stored stats, so a second report for the same id
 * carries no stats.
 */
class NotificationStatusReporter(
        private val postOffice: PostOffice,
        private val notificationErrorHandler: NotificationErrorTracker)
{

    fun reportStatus(messageId: String, status: NotificationStatus) {
        val status = status.statusCode
        // Empty maps become null, so the report leaves the field out rather than sending an empty
        // map.
        val steps: Map<NotificationStep, Int>? = notificationErrorHandler.statsStore[messageId]?.stepAttempts?.takeIf { it.isNotEmpty() }
        val errors: Map<NotificationError, Int>? = notificationErrorHandler.statsStore[messageId]?.errorCounts?.takeIf { it.isNotEmpty() }
        // Only steps that have hit their attempt limit are listed. Null when there are none.
        val attempted = notificationErrorHandler.statsStore[messageId]?.stepAttempts?.keys?.filter { notificationErrorHandler.hasReachedAttemptLimit(messageId, it) }?.takeIf { it.isNotEmpty() }
        val id = RandomUtils.randomString(length = 5)

        postOffice.send(NotificationReportMessage(
                messageId = messageId,
                status = status,
                stepsReport = steps,
                errorsReport = errors,
                attemptedSteps = attempted,
                id = id))

        // Must stay after send. The stats above are read first, then cleared so they are not
        // reported twice.
        notificationErrorHandler.statsStore.remove(messageId)
    }

    fun reportMessageStatus(message: NotificationMessage, status: NotificationStatus) {
        reportStatus(message.messageId, status)
    }
}
