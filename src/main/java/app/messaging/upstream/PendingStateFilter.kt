package app.messaging.upstream

import co.brimevio.plus.messaging.UpstreamMessageState
import io.reactivex.functions.Predicate

@Suppress("ObjectPropertyName")
internal object PendingStateFilter: Predicate<PendingMessageEntry> {
    /**
     * Accepts only entries whose current state is Created: those waiting to be sent.
     */
    override fun test(it: PendingMessageEntry): Boolean {
        return it.state is UpstreamMessageState.Created
    }
}
