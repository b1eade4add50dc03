package co.brimevio.plus.messaging

import app.time.days
import app.util.TimeSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A message for the SDK's server. It may wait in the queue for [expireAfter] from the time it was
 * enqueued; then it is dropped unsent. [writeJson] writes its body.
 */
abstract class UpstreamMessage(
        val messageType: Int,
        val messageId: String,
        open val expireAfter: TimeSpan = days(7)
) {
    abstract fun writeJson(moshi: Moshi, writer: JsonWriter)

    /** Writes a message's body. Bodies are not read back into messages: MessageStore keeps them as data. */
    class Adapter(private val moshi: Moshi) : JsonAdapter<UpstreamMessage>() {
        override fun toJson(writer: JsonWriter, value: UpstreamMessage?) {
            if (value == null) writer.nullValue() else value.writeJson(moshi, writer)
        }

        override fun fromJson(reader: JsonReader): UpstreamMessage =
                throw UnsupportedOperationException("Upstream messages are only written")
    }
}
