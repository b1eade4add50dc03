package app.messaging.upstream

import app.config.SchedulerProvider
import app.time.minutes
import app.time.seconds
import app.util.RandomUtils
import app.util.TimeSpan
import app.util.config.ConfigValue
import app.util.log.Logger
import co.brimevio.plus.messaging.UpstreamMessageState
import co.brimevio.plus.utils.moshi.ReflectiveJsonAdapter
import common.utils.CryptUtils
import common.utils.subscribeLogged
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * The SDK's upstream queue. send(message) stores a message (MessageEnqueueAction; MessageStore
 * persists it) and emits an [Event]; its priority decides when the queue is flushed: IMMEDIATE at
 * once, SOON after a short quiet spell, LATE after a long one, BUFFER once the buffered messages fill
 * a parcel. A flush drops what has expired and sends the rest in parcels through the courier; a
 * parcel that arrives is released, the messages of one that fails wait again and are retried
 * after a backoff. All of it runs on the SDK's thread.
 */
class PostOffice(val store: MessageStore, private val courier: MessageSender) {
    class Event(val priority: SendPriority, val persistent: Boolean)

    class SendTrigger(val priority: SendPriority)

    val eventSubject: Subject<Event> = PublishSubject.create<Event>().toSerialized()
    private val triggers = PublishSubject.create<SendTrigger>().toSerialized()

    /** Whether messages that are not persistent count toward a full parcel. */
    var sendAll = false
    /** Whether persistent messages are sent (the others always are). */
    var allowPersistent = true
    /** The most a parcel holds, in characters of its messages' JSON. */
    val parcelSizeLimit = 4096

    /** The handlers of config messages, by the config type each reads (registerConfigHandler). */
    val configHandlers = mutableMapOf<KClass<*>, (Any) -> Unit>()

    init {
        val events = eventSubject.observeOn(SchedulerProvider.cpuThread)
        events.filter { it.priority >= SendPriority.SOON }.subscribeLogged("Messaging", onNext = ManagerFlushCallback(this))
        events.filter(LateStateFilter).debounce(LATE_DELAY.inMillis, TimeUnit.MILLISECONDS, SchedulerProvider.cpuThread)
                .subscribeLogged("Messaging", onNext = ManagerRetryCallback(this))
        events.filter(BufferedPriorityFilter).map { SendTrigger(it.priority) }
                .concatMapSingle(ParcelStreamBuilder(this))
                .filter(TrueFilter)
                .doOnNext(FullParcelLogger)
                .subscribeLogged("Messaging", onNext = UpstreamTriggerAction(this))

        val flushes = triggers.observeOn(SchedulerProvider.cpuThread)
        flushes.filter(ImmediateFilter).subscribeLogged("Messaging", onNext = HandleTriggerAction(this))
        flushes.filter(SoonFilter).debounce(SOON_DELAY.inMillis, TimeUnit.MILLISECONDS, SchedulerProvider.cpuThread)
                .subscribeLogged("Messaging", onNext = HandleTriggerAction(this))
    }

    /** Queues [message]; a persistent one is kept until it is sent or expires, across restarts too. */
    @JvmOverloads
    fun send(message: UpstreamMessageBase, sendPriority: SendPriority = SendPriority.SOON, persistent: Boolean = true, courierId: String? = null) {
        val enqueue = MessageEnqueueAction(this, message, sendPriority, true, persistent, courierId, now())
        message.createJob().doOnComplete(MarkDoneAction(message))
                .observeOn(SchedulerProvider.cpuThread)
                .subscribeLogged("Messaging", onComplete = enqueue)
    }

    /** Asks for a send: a SOON event's after a quiet spell, any other at once; with a delay, a send then. */
    fun flush(event: Event? = null, delayMillis: TimeSpan? = null) {
        if (delayMillis != null) {
            Completable.timer(delayMillis.inMillis, TimeUnit.MILLISECONDS, SchedulerProvider.cpuThread)
                    .subscribeLogged("Messaging", onComplete = ManagerFlushAction(this))
        } else {
            triggers.onNext(SendTrigger(event?.priority?.takeIf { it == SendPriority.SOON } ?: SendPriority.IMMEDIATE))
        }
    }

    /** Drops the expired messages, then sends the waiting ones in parcels of at most [parcelSizeLimit]. */
    @JvmOverloads
    fun send(trigger: SendTrigger = SendTrigger(SendPriority.IMMEDIATE)) {
        val now = now()
        store.readMessages().filter { now - (it.storeTime ?: now) >= it.message.expireAfter }.toList()
                .doOnSuccess(ExpiredCountLogger)
                .subscribe(ExpiredMessageDisposer)
        val waiting = store.readMessages().filter(PendingStateFilter).filter(StoredMessageFilter(this)).toList().blockingGet()
        Logger.debug("Messaging", "Sending ${waiting.size} upstream messages", "Priority" to trigger.priority)
        // messageSize is each message's JSON length (MessageEnqueueAction), which ParcelAccumulator sums too.
        val parcels = mutableListOf<MutableList<PendingMessageEntry>>()
        var size = 0
        for (entry in waiting) {
            if (parcels.isEmpty() || size + entry.messageSize > parcelSizeLimit) {
                parcels.add(mutableListOf())
                size = 0
            }
            parcels.last().add(entry)
            size += entry.messageSize
        }
        parcels.forEach { sendParcel(it) }
    }

    private fun sendParcel(entries: List<PendingMessageEntry>) {
        val parcelId = RandomUtils.randomString(15)
        entries.forEach { it.setState(UpstreamMessageState.InFlight(courier.getName())) }
        courier.send(MessageEnvelope(parcelId, entries.map { it.message }))
                .observeOn(SchedulerProvider.cpuThread)
                .subscribe({
                    entries.forEach {
                        it.setState(UpstreamMessageState.Sent(parcelId), false)
                        it.release()
                    }
                    Logger.newRecord(ConfigValue.INFO).apply {
                        withTags("Messaging")
                        add("Parcel sent")
                        add("Id", parcelId)
                        add("Message Count", entries.size)
                        aggregate("upstream_parcels_sent", seconds(10), SentParcelsLogger)
                    }.log()
                }, { error ->
                    Logger.newRecord().apply {
                        withTags("Messaging")
                        add("Parcel sending failed")
                        throwable = error
                        add("Id", parcelId)
                        add("Message Count", entries.size)
                        aggregate("upstream_parcel_failures", seconds(10), ParcelSendFailureLogger(error.javaClass.simpleName))
                    }.log()
                    entries.forEach(StateUpdateConsumer(UpstreamMessageState.Created(error.message))::accept)
                    RetryScheduler(this, RETRY_DELAY.inSeconds)(entries.map { calculateRetryDelay(RETRY_DELAY, it).inSeconds })
                })
    }

    /** Brings back the messages persisted before the app stopped and schedules them by their highest priority. */
    fun restore() = CryptUtils.runTask {
        val priority = MessageStore.PersistedMessageRestorer(store).call() ?: return@runTask
        // A message that was in flight when the app stopped never arrived: it waits again.
        val now = now()
        store.readMessages().filter(InFlightStateFilter).toList()
                .doOnSuccess { InFlightTimeoutLogger.instance.accept(it.map(InFlightInfoMapper(this, now)::apply)) }
                .subscribe { inFlight -> inFlight.forEach(StateUpdateConsumer(UpstreamMessageState.Created(null))::accept) }
        eventSubject.onNext(Event(priority, true))
    }

    /** The time since [entry] was enqueued, as of [now]. */
    fun getInFlightTime(now: TimeSpan, entry: PendingMessageEntry) = now - (entry.storeTime ?: now)

    /** [base] doubled for each failed attempt after the first. */
    fun calculateRetryDelay(base: TimeSpan, entry: PendingMessageEntry): TimeSpan {
        val attempts = entry.courierAttempts.values.sum()
        return TimeSpan(base.inMillis shl (attempts - 1).coerceIn(0, 16), TimeUnit.MILLISECONDS)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> registerConfigHandler(type: KClass<T>, handler: (T) -> Unit) {
        configHandlers[type] = { handler(it as T) }
    }

    /** A config message from the server: its values go into the SDK's config, then each config handler gets the message read as its type. */
    fun handleConfig(message: ConfigMessage) {
        message.data.forEach { (key, value) -> store.config.update(key, value) }
        configHandlers.forEach { (type, handler) ->
            handler(ReflectiveJsonAdapter(store.config.jsonMapper.moshi, type.java).fromJsonValue(message.data)!!)
        }
    }

    private fun now() = TimeSpan(System.currentTimeMillis(), TimeUnit.MILLISECONDS)

    companion object {
        val SOON_DELAY = seconds(2)
        val LATE_DELAY = minutes(1)
        val RETRY_DELAY = seconds(3)
    }
}
