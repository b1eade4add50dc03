/*
 * Keeps pending upstream message entries in memory and mirrors saves and removals into a private
 * SharedPreferences file, one JSON record per message id. Save and Remove actions pushed into the
 * persistor relay are collected on the CPU scheduler and written as one batch after a second with
 * no new action. PersistedMessageRestorer rebuilds entries from those records into newMessages and
 * existingMessageIds, and getAllMessages folds pending additions and removals into its snapshot.
 */
package app.messaging.upstream

import android.content.Context
import app.config.JsonMapper
import app.config.BrimevioConfig
import app.config.SchedulerProvider
import app.messaging.upstream.PersistAction.Remove
import app.messaging.upstream.PersistAction.Save
import app.util.log.Logger
import com.jakewharton.rxrelay2.PublishRelay
import common.utils.subscribeLogged
import co.brimevio.plus.messaging.PersistedUpstreamMessageWrapper
import co.brimevio.plus.messaging.PersistedUpstreamMessageWrapperJsonAdapter
import co.brimevio.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonDataException
import io.reactivex.Observable
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Persists and stores upstream message so that scheduler can query pending messages
 * that are still in queue
 */
class MessageStore(
    private val moshi: JsonMapper,
    val config: BrimevioConfig,
    context: Context
) {
    /**
     * Pending count per message type, with a missing key read as zero; raised by
     * increaseMessageCount, including once per restored record, and read by PendingCountLogger.
     */
    val messageCountPerType = mutableMapOf<Int, Int>()

    /**
     * Turns a message into a JSON value that becomes the body of its persisted record; a null
     * result is stored as an empty map.
     */
    val messageSerializer =
        moshi.adapter(UpstreamMessage::class.java)

    private val sharedPrefs =
        context.getSharedPreferences("brimevio_message_store", Context.MODE_PRIVATE)

    private val persistedMessageAdapter by lazy {
        PersistedUpstreamMessageWrapperJsonAdapter(moshi.moshi)
    }

    val persistor = PublishRelay.create<PersistAction>()

    /**
     * Every action is added to the list in doOnNext, while debounce forwards only the last one
     * after 1000 ms of quiet, so the subscriber writes the whole list rather than that single
     * item. For example, three saves 200 ms apart give one flush of three actions about a second
     * after the third; a steady stream under one second apart keeps postponing the write.
     */
    init {
        val actions = mutableListOf<PersistAction>()
        persistor.observeOn(SchedulerProvider.cpuThread).doOnNext {
            actions.add(it)
        }.debounce(
            1000, TimeUnit.MILLISECONDS, SchedulerProvider.cpuThread
        ).subscribeLogged(onError = null) {
            if (actions.isNotEmpty()) {
                Logger.debug(
                    "Messaging",
                    "Persisting ${actions.size} changes in message store"
                )

                val sharedPrefsEditor = sharedPrefs.edit()
                // Actions are replayed into one editor in the order they were accepted.
                for (action in actions) {
                    when (action) {
                        is Save -> {
                            val storedMessage = action.storedMessage
                            val message = storedMessage.message
                            val messageBody = messageSerializer.toJsonValue(message) ?: emptyMap<String, Any>()

                            val data = PersistedUpstreamMessageWrapper(
                                message.messageType,
                                message.messageId, storedMessage.sendPriority, messageBody,
                                storedMessage.messageSize, storedMessage.courierName,
                                storedMessage.storeTime, storedMessage.state,
                                storedMessage.courierAttempts, message.expireAfter)

                            val stringValue = persistedMessageAdapter.toJson(data)
                            sharedPrefsEditor.putString(storedMessage.messageId, stringValue).apply()
                        }
                        is Remove -> {
                            sharedPrefsEditor.remove(action.messageId)
                        }
                    }
                }
                sharedPrefsEditor.apply()

                // Cleared after the batch so the next flush holds only later actions.
                actions.clear()
            }
        }
    }

    /**
     * Snapshot kept by getAllMessages; newMessages and removedMessages hold additions and removals
     * not yet folded into it.
     */
    private var storedMessages: List<PendingMessageEntry> = emptyList()
    var newMessages = mutableListOf<PendingMessageEntry>()
    var removedMessages = mutableSetOf<String>()
    /**
     * Ids of records read back by the restorer; persistMessage without insertion only saves
     * entries listed here.
     */
    private val existingMessageIds = mutableSetOf<String>()

    /**
     * Emits the entries present at call time and performs the same merge as getAllMessages.
     */
    fun readMessages(): Observable<PendingMessageEntry> {
        return Observable.fromIterable(getAllMessages())
    }

    /**
     * Appends newMessages, filters out removed ids, then swaps in fresh empty collections; for
     * example, snapshot [A, B] with new [C] and removed {B, C} yields [A], and the removal of C is
     * not kept for later merges.
     */
    fun getAllMessages(): List<PendingMessageEntry> {
        var messages = storedMessages
        if (newMessages.isNotEmpty()) {
            messages += newMessages
            newMessages = mutableListOf()
        }

        if (removedMessages.isNotEmpty()) {
            messages = messages.filterNot {
                it.messageId in removedMessages
            }
            removedMessages = mutableSetOf()
        }

        storedMessages = messages
        return messages
    }

    /**
     * Returns true when a Save was queued; the write itself happens with the next debounced flush.
     */
    fun persistMessage(storedMessage: PendingMessageEntry, insertIfNotExist: Boolean): Boolean {
        return if (insertIfNotExist || storedMessage.messageId in existingMessageIds) {
            persistor.accept(Save(storedMessage))
            true
        } else {
            false
        }
    }

    fun increaseMessageCount(messageType: Int) {
        messageCountPerType[messageType] = (messageCountPerType[messageType] ?: 0) + 1
    }

    /**
     * Returns the highest send priority among restored records, or null when there are no keys or
     * every key held a record that failed to parse.
     */
    class PersistedMessageRestorer(private val store: MessageStore) : Callable<SendPriority?> {
        override fun call(): SendPriority? {
            val sharedPrefs = store.sharedPrefs
            val keys = sharedPrefs.all.keys
            val keyToRemoveAfterRestore = mutableListOf<String>()
            val processedMessages = mutableListOf<PendingMessageEntry>()

            if (keys.isNotEmpty()) {
                var highestPriority = SendPriority.WHENEVER
                keys.forEach { key ->
                    val serializedMessage = store.sharedPrefs.getString(key, "")
                    if (serializedMessage.isNullOrBlank()) {
                        return@forEach
                    }

                    val persistedMessage = try {
                        store.persistedMessageAdapter
                            .fromJson(serializedMessage)
                    } catch (e: Exception) {
                        // Only IOException and JsonDataException mark the key for removal; any
                        // other exception aborts the whole restore.
                        when (e) {
                            is IOException, is JsonDataException -> {
                                Logger.error("Messaging",
                                    "Unable to recover persisted upstream message", e,
                                    "Message Data" to serializedMessage
                                )
                                keyToRemoveAfterRestore.add(key)
                                null
                            }
                            else -> throw e
                        }

                    } ?: return@forEach

                    val message = RawUpstreamMessage(persistedMessage.type, persistedMessage.id,
                        persistedMessage.expireAfter, persistedMessage.data)

                    processedMessages.add(PendingMessageEntry(
                        store, message.messageId, message, persistedMessage.sendPriority, true,
                        persistedMessage.retryLimit, persistedMessage.courierName,
                        persistedMessage.storeInfo, persistedMessage.state,
                        persistedMessage.courierAttempts))

                    store.increaseMessageCount(message.messageType)
                    // Starts from WHENEVER and only rises, so a non-null result is never below it.
                    if (persistedMessage.sendPriority > highestPriority) {
                        highestPriority = persistedMessage.sendPriority
                    }
                }
                // Restored entries reach the snapshot on the next getAllMessages call.
                store.newMessages.addAll(processedMessages)
                store.existingMessageIds.addAll(processedMessages.map { it.messageId })

                // The count logged is keys.size, which includes skipped and unreadable keys.
                Logger.info("Messaging",
                    "Restored ${keys.size} pending outbound message, will schedule with priority $highestPriority",
                    "Message Types" to processedMessages.groupBy { it.message.messageType }
                        .map { it.key to it.value.size }.toMap()
                )

                if (keyToRemoveAfterRestore.isNotEmpty()) {
                    keyToRemoveAfterRestore.forEach {
                        store.persistor.accept(Remove(it))
                    }
                    // For example, two keys, one blank and one unreadable: 1 differs from 2, so
                    // WHENEVER is returned even though nothing was restored.
                    return if (keyToRemoveAfterRestore.size != keys.size) {
                        highestPriority
                    } else null
                }
                return highestPriority
            } else {
                return null
            }
        }
    }

    class PendingCountLogger(val store: MessageStore, val message: UpstreamMessage) : (Logger.LogEntryBuilder) -> Unit {
        /**
         * Counts records already on the entry and adds the pending count for this message's type,
         * which is null if that type was never counted.
         */
        override fun invoke(logEntry: Logger.LogEntryBuilder) {
            logEntry.add("Ignoring ${logEntry.records.size} upstream messages with type ${message.messageType}, too many messages of this type are already pending")
            logEntry.add("Pending Count",
                store.messageCountPerType[message.messageType])
        }
    }
}
