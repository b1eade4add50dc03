package co.brimevio.plus.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Reads and writes the wrapper's fields by their names, with [moshi]'s adapters for their types. */
class PersistedUpstreamMessageWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<PersistedUpstreamMessageWrapper>() {
    private val delegate = moshi.newBuilder().add(KotlinJsonAdapterFactory()).build()
            .adapter(PersistedUpstreamMessageWrapper::class.java)

    override fun fromJson(reader: JsonReader) = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: PersistedUpstreamMessageWrapper?) = delegate.toJson(writer, value)
}
