package app.messaging.upstream

import app.util.TimeSpan
import io.reactivex.functions.Predicate

internal class RetryDelayFilter(
        private val manager: PostOffice,
        private val baseDelay: TimeSpan,
        private val minDelay: TimeSpan
): Predicate<PendingMessageEntry> {
    /**
     * Keeps entries whose retry delay computed from baseDelay is at least minDelay.
     */
    override fun test(it: PendingMessageEntry): Boolean {
        return manager.calculateRetryDelay(
                baseDelay, it
        ) >= minDelay
    }
}
