package app.messaging.upstream

import app.util.TimeSpan
import io.reactivex.functions.Predicate

internal class RetryDelayFilter(
        private val manager: PostOffice,
        private val fromRange: TimeSpan,
        private val toRange: TimeSpan
): Predicate<PendingMessageEntry> {
    /**
     * Keeps entries whose retry delay computed from fromRange is at least toRange.
     */
    override fun test(it: PendingMessageEntry): Boolean {
        return manager.calculateRetryDelay(
                fromRange, it
        ) >= toRange
    }
}
