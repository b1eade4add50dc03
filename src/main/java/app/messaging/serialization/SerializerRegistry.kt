package app.messaging.serialization

import app.config.JsonMapper
import app.messaging.upstream.ParcelTypeFilter
import app.messaging.upstream.PostOffice
import app.messaging.upstream.RawDownstreamMessage
import app.messaging.upstream.TypedMessageAdapter
import app.messaging.upstream.UnhandledErrorLogger
import app.util.RandomUtils
import co.brimevio.plus.messaging.ParcelParseException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Handles the messages that reach the SDK (AppComponent.serializerRegistry): the SDK's parts register
 * a handler per downstream message type (by the type's [TypedMessageAdapter] parser), and [dispatch]
 * parses a message's data by its type and hands it to that type's handlers.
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
