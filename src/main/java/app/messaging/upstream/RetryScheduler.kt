package app.messaging.upstream

import app.time.seconds
import app.util.log.Logger

internal class RetryScheduler(
        private val manager: PostOffice,
        private val retryDelay: Long
): (List<Long>) -> Unit {
    /**
     * The flush is delayed by the longest of backOffs, in seconds, or by retryDelay for an empty
     * list.
     */
    override fun invoke(backOffs: List<Long>) {
        val backOff = backOffs.maxOrNull()

        Logger.info("Messaging", "Scheduling upstream sender to send failed " +
                "messages in $backOff seconds")

        manager.flush(delayMillis = seconds(backOff ?: retryDelay))
    }
}
