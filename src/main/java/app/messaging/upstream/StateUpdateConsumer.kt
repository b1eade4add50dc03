/*
 * Records a failed send attempt for an entry and returns it to the given Created state.
 */
package app.messaging.upstream

import co.brimevio.plus.messaging.UpstreamMessageState
import io.reactivex.functions.Consumer

@Suppress("FunctionName")
internal class StateUpdateConsumer(
        private val failureState: UpstreamMessageState.Created
): Consumer<PendingMessageEntry> {
    override fun accept(entry: PendingMessageEntry) {
        // The courier is read before setState replaces InFlight, and any other state counts under
        // unknown.
        entry.incrementAttempts(
                (entry.state as? UpstreamMessageState.InFlight)?.courierId ?: "unknown"
        )
        entry.setState(failureState, true)
    }
}
