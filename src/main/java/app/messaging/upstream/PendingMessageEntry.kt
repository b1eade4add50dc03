/*
 * Tracks one queued upstream message's state and its per-courier attempt counts, and writes each
 * change through its MessageStore. Each state change can persist the entry, and each attempt
 * increment always does. Release removes the entry from the store's new-message list, records its
 * id as removed, queues a remove action and lowers the count for its type.
 */
package app.messaging.upstream

import app.util.TimeSpan
import co.brimevio.plus.messaging.UpstreamMessage
import co.brimevio.plus.messaging.UpstreamMessageState

/**
 * A simple type to conveniently group information about a single pending
 * message.
 */

class PendingMessageEntry(
        val messageStore: MessageStore,
        val messageId: String,
        val message: UpstreamMessage,
        val sendPriority: SendPriority,
        val persistent: Boolean,
        val messageSize: Int,
        val courierName: String?,
        val storeTime: TimeSpan?,
        initialMessageState: UpstreamMessageState,
        courierAttempts: Map<String, Int>? = null
) {
    /**
     * The state changes only through setState, so each caller chooses whether the change is
     * persisted.
     */
    var state = initialMessageState
        private set

    /**
     * A map of courier ids to the number of send attempts made through them
     */
    val courierAttempts = courierAttempts?.toMutableMap() ?: mutableMapOf()

    fun setState(state: UpstreamMessageState, persist: Boolean = true) {
        this.state = state
        if (persist) {
            messageStore.persistMessage(this, false)
        }
    }

    fun incrementAttempts(courierId: String) {
        courierAttempts[courierId] = (courierAttempts[courierId] ?: 0) + 1
        messageStore.persistMessage(this, false)
    }

    fun release() {
        with(messageStore) {
            removedMessages.add(messageId)
            newMessages.remove(this@PendingMessageEntry)
            persistor.accept(PersistAction.Remove(this@PendingMessageEntry))
            // A missing count is taken as 1, so it drops to 0 rather than -1.
            val oldCount = messageCountPerType[message.messageType] ?: 1
            messageCountPerType[message.messageType] = oldCount - 1
        }
    }

}
