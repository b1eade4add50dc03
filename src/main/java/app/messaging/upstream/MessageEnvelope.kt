package app.messaging.upstream

import co.brimevio.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** One parcel of queued messages, as a courier sends it. */
open class MessageEnvelope(val parcelId: String, val messages: List<UpstreamMessage>) {
    /**
     * Writes the parcel's fields into the object that Adapter opens: its id, then each message's
     * type, id and body.
     */
    open fun writeJson(moshi: Moshi, writer: JsonWriter) {
        writer.name("parcel_id").value(parcelId)
        writer.name("messages").beginArray()
        for (message in messages) {
            writer.beginObject()
            writer.name("type").value(message.messageType)
            writer.name("message_id").value(message.messageId)
            writer.name("data")
            message.writeJson(moshi, writer)
            writer.endObject()
        }
        writer.endArray()
    }

    class Adapter(private val moshi: Moshi) : JsonAdapter<MessageEnvelope>() {
        override fun toJson(writer: JsonWriter, value: MessageEnvelope?) {
            writer.beginObject()
            value?.writeJson(moshi, writer)
            writer.endObject()
        }

        override fun fromJson(reader: JsonReader): MessageEnvelope =
                throw UnsupportedOperationException("Parcels are only written")
    }
}
