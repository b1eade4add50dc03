/*
 * Keeps only pending messages whose state is UpstreamMessageState.Sent and drops every other
 * state.
 */
package app.messaging.upstream

import co.brimevio.plus.messaging.UpstreamMessageState
import io.reactivex.functions.Predicate

object SentStateFilter : Predicate<PendingMessageEntry> {

    override fun test(entry: PendingMessageEntry): Boolean {
        return entry.state is UpstreamMessageState.Sent
    }
}
