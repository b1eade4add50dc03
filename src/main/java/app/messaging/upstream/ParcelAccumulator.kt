/*
 * Adds a pending message into a ParcelState, but only when the message is persistent or the
 * owner's sendAll flag is set.
 */
package app.messaging.upstream

import io.reactivex.functions.BiConsumer

class ParcelAccumulator(
        private val owner: PostOffice
) : BiConsumer<ParcelState, PendingMessageEntry> {

    override fun accept(state: ParcelState, entry: PendingMessageEntry) {
        if (entry.persistent || owner.sendAll) {
            // One counted message with BUFFER priority is enough to set hasBuffer, and nothing
            // here clears it again.
            if (entry.sendPriority == SendPriority.BUFFER) state.hasBuffer = true
            state.totalSize += entry.messageSize
        }
    }
}
