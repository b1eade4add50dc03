/*
 * Keeps only pending message entries whose current state is InFlight, and drops entries in Created
 * or any other state.
 */
package app.messaging.upstream

import co.brimevio.plus.messaging.UpstreamMessageState
import io.reactivex.functions.Predicate

@Suppress("ObjectPropertyName")
internal object InFlightStateFilter: Predicate<PendingMessageEntry> {
    override fun test(it: PendingMessageEntry): Boolean {
        return it.state is UpstreamMessageState.InFlight
    }
}
