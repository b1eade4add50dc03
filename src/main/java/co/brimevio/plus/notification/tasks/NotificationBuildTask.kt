/*
 * Runs image download, build and publish in that order, each wrapped in step, which checks and
 * counts attempts and errors through errorTracker. A full run reports PUBLISHED, a step at its
 * limit reports FAILED, and any other failure reschedules the message for a fresh run. All four
 * lateinit fields must be set before run, or it throws UninitializedPropertyAccessException.
 */
package co.brimevio.plus.notification.tasks

import app.config.JsonMapper
import app.notification.NotificationBuilder
import app.notification.NotificationError
import app.notification.NotificationErrorTracker
import app.notification.NotificationScheduler
import app.notification.NotificationStatus
import app.notification.NotificationStatusReporter
import app.notification.NotificationStep
import app.time.seconds
import app.util.log.Logger
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import java.io.IOException

/**
 * Builds and posts one notification, step by step. Each attempt at a step is counted; a failed step
 * is tried again after [RETRY_DELAY], and one that has reached its attempt limit ends the build as FAILED.
 * NotificationComponent.injectBuildTask fills its fields.
 */
class NotificationBuildTask(private val message: NotificationMessage, private val builder: NotificationBuilder) : Runnable {
    lateinit var notificationScheduler: NotificationScheduler
    lateinit var errorTracker: NotificationErrorTracker
    lateinit var notificationStatusReporter: NotificationStatusReporter
    lateinit var moshi: JsonMapper

    private class AttemptLimitReached(val step: NotificationStep) : Exception()

    override fun run() {
        try {
            // With no imageUrl, the IMAGE step is skipped. It counts no attempt and can never hit
            // its limit, and build gets a null image.
            val image = message.imageUrl?.let { step(NotificationStep.IMAGE) { notificationScheduler.imageDownloader.download(it) } }
            val notification = step(NotificationStep.BUILD) { builder.build(message, image) }
            step(NotificationStep.PUBLISH) { notificationScheduler.publish(message, notification) }
            notificationStatusReporter.reportMessageStatus(message, NotificationStatus.PUBLISHED)
        } catch (e: AttemptLimitReached) {
            Logger.warn("Notification", "Notification not published: a step reached its attempt limit", "Id" to message.messageId, "Step" to e.step)
            notificationStatusReporter.reportMessageStatus(message, NotificationStatus.FAILED)
        } catch (e: Exception) {
            Logger.warn("Notification", "Building notification failed, trying again", e, "Id" to message.messageId)
            // The next run starts again from IMAGE, so steps that already succeeded are repeated
            // and counted again.
            notificationScheduler.schedule(message, RETRY_DELAY)
        }
    }

    private fun <T> step(step: NotificationStep, block: () -> T): T {
        // The limit is checked before this attempt is recorded, so the run after the last allowed
        // attempt is the one that ends as FAILED.
        if (errorTracker.hasReachedAttemptLimit(message.downstreamId, step)) throw AttemptLimitReached(step)
        errorTracker.recordStepAttempt(message, step)
        try {
            return block()
        } catch (e: Exception) {
            // Any IOException counts as DOWNLOAD_FAILED, including ImageDownloader's "no picture"
            // error. The rethrow lets run reschedule.
            errorTracker.recordError(message, if (e is IOException) NotificationError.DOWNLOAD_FAILED else NotificationError.OTHER)
            throw e
        }
    }

    companion object {
        val RETRY_DELAY = seconds(1)
    }
}
