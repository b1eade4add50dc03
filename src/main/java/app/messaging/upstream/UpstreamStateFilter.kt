package app.messaging.upstream

import co.brimevio.plus.messaging.UpstreamMessageState
import io.reactivex.functions.Predicate

/**
 * Passes only the messages which are in the in-flight state
 */
internal class UpstreamStateFilter: Predicate<PendingMessageEntry> {
    companion object {
        /**
         * Stateless, so one shared instance can serve every caller.
         */
        val instance = UpstreamStateFilter()
    }

    override fun test(entry: PendingMessageEntry): Boolean {
        // A type check, so any InFlight state passes whatever its data.
        return entry.state is UpstreamMessageState.InFlight
    }
}
