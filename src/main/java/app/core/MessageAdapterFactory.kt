/*
 * A Moshi factory that hands out purpose-built adapters for four message types, matched by exact
 * Type equality. Parameterized types and subclasses do not match. Returning null for every other
 * type tells Moshi to fall through to the next registered factory or to its built-in adapters.
 */
package app.core

import app.messaging.upstream.ConfigMessage
import app.messaging.upstream.MessageEnvelope
import co.brimevio.plus.messages.common.ApplicationDetail
import co.brimevio.plus.messages.common.ApplicationDetailJsonAdapter
import co.brimevio.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object MessageAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        return if (type == UpstreamMessage::class.java) {
            UpstreamMessage.Adapter(moshi)
        } else if (type == MessageEnvelope::class.java) {
            MessageEnvelope.Adapter(moshi)
        } else if (type == ConfigMessage::class.java) {
            ConfigMessage.Adapter(moshi)
        } else if (type == ApplicationDetail::class.java) {
            // Only this adapter is wrapped with nullSafe, so a JSON null reads as null instead of
            // reaching the wrapped adapter.
            ApplicationDetailJsonAdapter(moshi).nullSafe()
        } else
            null

    }
}
