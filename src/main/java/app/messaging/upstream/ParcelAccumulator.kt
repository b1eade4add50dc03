package app.messaging.upstream

import io.reactivex.functions.BiConsumer

class ParcelAccumulator(
        private val owner: PostOffice
) : BiConsumer<ParcelState, PendingMessageEntry> {

    /**
     * Entries count only if persistent or if sendAll is set. A single counted BUFFER entry is
     * enough to set hasBuffer.
     */
    override fun accept(t: ParcelState, u: PendingMessageEntry) {
        if (u.persistent || owner.sendAll) {
            if (u.sendPriority == SendPriority.BUFFER) t.hasBuffer = true
            t.totalSize += u.retryLimit
        }
    }
}
