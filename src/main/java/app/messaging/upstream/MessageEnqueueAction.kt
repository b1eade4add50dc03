package app.messaging.upstream

import app.time.minutes
import app.util.TimeSpan
import app.util.log.Logger
import co.brimevio.plus.messaging.UpstreamMessageState

internal class MessageEnqueueAction(
        private val manager: PostOffice,
        private val message: UpstreamMessageBase,
        private val sendPriority: SendPriority,
        private val immediate: Boolean,
        private val persistent: Boolean,
        private val courierId: String?,
        private val storeTime: TimeSpan?
): () -> Unit {
    override fun invoke() {
        val store = manager.store
        var newMessage = false
        // Only a message that is both immediate and persistent is persisted right after being
        // stored.
        val persistImmediate = immediate && persistent

        // An id already in the queue counts as a duplicate: nothing is stored and no event is
        // emitted.
        if (store.getAllMessages().any { it.messageId == message.messageId }) {
            Logger.warn("Messaging",
                    "Attempted to store upstream message with duplicate message id",
                    "Message" to store.messageSerializer.toJson(message))
        } else {
            val existingCount = store.messageCountPerType[message.messageType] ?: 0

            // A negative configured value, including the -1 default, means no override for this
            // type.
            val configLimit = store.config.get(
                    "max_pending_upstream_messages_for_type_${message.messageType}", -1
            ).takeIf { it >= 0 }

            // Without a configured limit, fall back to the limit of the message type
            val maxMessagesPerType = configLimit
                    ?: if (message.messageType == 3)
                        5
                    else if (message.messageType == 4)
                        10
                    else if (message.messageType == 5
                        || message.messageType == 6
                        || message.messageType == 10)
                        20
                    else if (message.messageType == 14)
                        2000
                    else if (message.messageType == 16)
                        20
                    else if (message.messageType == 24)
                        100
                    else
                        store.config.get("default_max_pending_upstream_messages_per_type", 50)

            // We are having a lot of pending messages of this type.
            // Ignore this new message to avoid clogging the outgoing message queue
            if (existingCount >= maxMessagesPerType) {
                // Aggregated over 500 minutes so repeated drops of this type are logged as one
                // summary.
                Logger.newRecord().apply {
                    add("Ignoring upstream message with type ${this@MessageEnqueueAction.message.messageType}, " +
                            "too many messages of this type are already pending")
                    withTags("Messaging")
                    add("Pending Count", store.messageCountPerType[this@MessageEnqueueAction.message.messageType])
                    aggregate("upstream_message_type_limit", minutes(500)) {
                        add("Ignoring ${records.size} upstream messages with type ${this@MessageEnqueueAction.message.messageType}")
                        add("Pending Count", store.messageCountPerType[this@MessageEnqueueAction.message.messageType])
                    }
                }.log()

                // Returning here skips the event, so a dropped message never triggers a flush.
                return
            }

            // The size is the length of the message's JSON text.
            val messageSize = store.messageSerializer.toJson(message).length
            val messageEntry = PendingMessageEntry(
                    store,
                    message.messageId,
                    message,
                    sendPriority,
                    persistent,
                    messageSize,
                    courierId,
                    storeTime,
                    UpstreamMessageState.Created(null)
            )

            // The next read of the queue takes it in, so a second enqueue with the same id is
            // rejected above.
            store.newMessages.add(messageEntry)
            if (persistImmediate) {
                store.persistMessage(messageEntry, true)
            }
            // Counts toward the per-type limit checked above; release decrements it.
            store.increaseMessageCount(message.messageType)

            newMessage = true
        }

        if (newMessage) {
            manager.eventSubject.onNext(PostOffice.Event(sendPriority, persistent))
        }
    }
}
