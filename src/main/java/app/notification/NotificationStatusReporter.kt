/*
 * Reports one notification's final status upstream and then drops its tracked stats. Empty step,
 * error or limit-reached collections are sent as null, and the stats entry is removed only after
 * the report is posted.
 */
package app.notification

import app.messaging.upstream.PostOffice
import app.util.RandomUtils
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import co.brimevio.plus.notification.messages.upstream.NotificationReportMessage

class NotificationStatusReporter(
        private val postOffice: PostOffice,
        private val errorTracker: NotificationErrorTracker)
{

    fun reportStatus(messageId: String, status: NotificationStatus) {
        val statusCode = status.statusCode
        val steps: Map<NotificationStep, Int>? = errorTracker.statsStore[messageId]?.stepAttempts?.takeIf { it.isNotEmpty() }
        val errors: Map<NotificationError, Int>? = errorTracker.statsStore[messageId]?.errorCounts?.takeIf { it.isNotEmpty() }
        // Keeps only steps the tracker says hit their attempt limit; null when no stats exist or
        // none qualify.
        val attempted = errorTracker.statsStore[messageId]?.stepAttempts?.keys?.filter { errorTracker.hasReachedAttemptLimit(messageId, it) }?.takeIf { it.isNotEmpty() }
        val id = RandomUtils.randomString(length = 5)

        postOffice.send(NotificationReportMessage(
                messageId = messageId,
                status = statusCode,
                stepsReport = steps,
                errorsReport = errors,
                attemptedSteps = attempted,
                id = id))

        // Removal follows the send so the report still carries the stats; a repeat call for the
        // same id finds none and sends nulls.
        errorTracker.statsStore.remove(messageId)
    }

    fun reportMessageStatus(message: NotificationMessage, status: NotificationStatus) {
        reportStatus(message.messageId, status)
    }
}
