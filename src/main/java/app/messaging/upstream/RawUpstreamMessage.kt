/*
 * An upstream message with a payload of any type, which is written to JSON through Moshi's adapter
 * for Any.
 */
package app.messaging.upstream

import app.util.TimeSpan
import co.brimevio.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RawUpstreamMessage(
        type: Int,
        messageId: String,
        time: TimeSpan,
        val data: Any?
) : UpstreamMessage(type, messageId, time) {
    override fun writeJson(moshi: Moshi, writer: JsonWriter) {
        // The Any adapter chooses how to write the payload from its runtime type, so data must be
        // a type that Moshi can serialize.
        moshi.adapter(Any::class.java)
                .toJson(writer, data)
    }
}
