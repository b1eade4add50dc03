package app.messaging.serialization

import app.config.JsonMapper
import app.config.ServiceLocator
import app.core2.AppComponent
import app.messaging.upstream.ParcelTypeFilter
import app.messaging.upstream.PostOffice
import app.messaging.upstream.RawDownstreamMessage
import app.messaging.upstream.SendPriority
import app.messaging.upstream.StateUpdateConsumer
import app.messaging.upstream.TypedMessageAdapter
import app.messaging.upstream.UnhandledErrorLogger
import app.messaging.upstream.UpstreamMessageBase
import app.util.RandomUtils
import app.util.log.Logger
import co.brimevio.plus.messaging.ParcelParseException
import co.brimevio.plus.messaging.UpstreamMessageState
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Completable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Handles the messages that reach the SDK (AppComponent.serializerRegistry): the SDK's parts register
 * a handler per downstream message type (by the type's [TypedMessageAdapter] parser), and [dispatch]
 * parses a message's data by its type and hands it to that type's handlers.
 *
 * A push is the SDK's when its data holds [PAYLOAD_KEY]: a JSON object {"type": N, "data": {...}},
 * the message's type number and its data; the push's own message id is the downstream message's id.
 */
class SerializerRegistry(private val jsonMapper: JsonMapper, val postOffice: PostOffice) {
    private class Registration(val filter: ParcelTypeFilter, val handle: (RawDownstreamMessage) -> Unit)

    private val registrations = CopyOnWriteArrayList<Registration>()

    /** Hands each later message of [parser]'s type, parsed by its adapter, to [handler]. */
    fun <T> register(parser: TypedMessageAdapter<T>, handler: (T) -> Unit) {
        registrations.add(Registration(ParcelTypeFilter(parser.type)) { handler(parse(parser, it)) })
    }

    /**
     * Parses [message]'s data by its type and hands it to the handlers of that type; false when no
     * handler takes the type. Throws ParcelParseException when the data does not parse as its type;
     * a handler's own failure is logged.
     */
    fun dispatch(message: RawDownstreamMessage): Boolean {
        val matching = registrations.filter { it.filter.test(message) }
        for (registration in matching) {
            try {
                registration.handle(message)
            } catch (e: ParcelParseException) {
                throw e
            } catch (e: Exception) {
                UnhandledErrorLogger(e)
            }
        }
        return matching.isNotEmpty()
    }

    /** [content] (a JSON map, or JSON text) as a message of [type]. */
    @JvmOverloads
    fun dispatch(content: Any, type: Int, messageId: String = RandomUtils.randomString(15)) =
            dispatch(RawDownstreamMessage(messageId, type, content))

    /**
     * Whether [message] is the SDK's; if so its payload is dispatched, and one that does not parse
     * is logged and dropped.
     */
    fun handleMessage(message: RemoteMessage?): Boolean {
        val payload = message?.data?.get(PAYLOAD_KEY) ?: return false
        val messageId = message.messageId ?: RandomUtils.randomString(15)
        try {
            val parcel = jsonMapper.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
                    .fromJson(payload)
            val type = (parcel?.get("type") as? Number)?.toInt() ?: throw ParcelParseException("Downstream message $messageId has no type")
            val data = parcel["data"] ?: throw ParcelParseException("Downstream message $messageId has no data")
            if (!dispatch(data, type, messageId)) {
                Logger.warn("Messaging", "No handler for downstream message", "Id" to messageId, "Type" to type)
            }
        } catch (e: Exception) {
            Logger.error("Messaging", "Could not parse downstream message", e, "Id" to messageId)
        }
        return true
    }

    /** The queued messages that went out in parcel [parcelId]. */
    private fun sentIn(parcelId: String) = postOffice.store.readMessages()
            .filter { (it.state as? UpstreamMessageState.Sent)?.parcelId == parcelId }.toList().blockingGet()

    /** A new push token: the SDK's server is told it at once. */
    class NewToken(private val registry: SerializerRegistry, private val token: String?) : () -> Unit {
        override fun invoke() {
            token ?: return
            registry.postOffice.send(TokenMessage(token), SendPriority.IMMEDIATE)
        }
    }

    /** Parcel [messageId] has arrived: its messages leave the queue. */
    class MessageSent(private val registry: SerializerRegistry, private val messageId: String) : () -> Unit {
        override fun invoke() = registry.sentIn(messageId).forEach { it.release() }
    }

    /** Parcel [messageId] could not be sent: its messages wait again and are sent after the retry delay. */
    class SendError(private val registry: SerializerRegistry, private val messageId: String, private val cause: Exception?) : () -> Unit {
        override fun invoke() {
            val entries = registry.sentIn(messageId)
            entries.forEach(StateUpdateConsumer(UpstreamMessageState.Created(cause?.message))::accept)
            if (entries.isNotEmpty()) registry.postOffice.flush(delayMillis = PostOffice.RETRY_DELAY)
        }
    }

    /** The device's push token, for the SDK's server (upstream type 2). */
    class TokenMessage(private val token: String) : UpstreamMessageBase(2) {
        override fun createJob(): Completable = Completable.complete()

        override fun writeJson(moshi: Moshi, writer: JsonWriter) {
            writer.beginObject().name("token").value(token).endObject()
        }
    }

    companion object {
        /** The key of a push's data that holds the SDK's message. */
        const val PAYLOAD_KEY = "brimevio"

        /** The running SDK's registry, or null while the SDK has not started. */
        @JvmStatic
        fun getInstance(): SerializerRegistry? = ServiceLocator.get(AppComponent::class.java)?.serializerRegistry
    }

    private fun <T> parse(parser: TypedMessageAdapter<T>, message: RawDownstreamMessage): T {
        val adapter = parser.adapterProvider(jsonMapper.moshi)
        val data = message.rawData
        return try {
            if (data is String) adapter.fromJson(data) else adapter.fromJsonValue(data)
        } catch (e: Exception) {
            throw ParcelParseException("Could not parse $message", e)
        } ?: throw ParcelParseException("$message has no data")
    }
}
