package app.messaging.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** A message of settings for the SDK's parts, kept as its JSON object; each config handler reads its own type from it. */
class ConfigMessage(val data: Map<String, Any?>) {
    class Adapter(moshi: Moshi) : JsonAdapter<ConfigMessage>() {
        private val mapAdapter = moshi.adapter<Map<String, Any?>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

        override fun fromJson(reader: JsonReader) = ConfigMessage(mapAdapter.fromJson(reader).orEmpty())

        override fun toJson(writer: JsonWriter, value: ConfigMessage?) = mapAdapter.toJson(writer, value?.data)
    }

    class Parser : TypedMessageAdapter<ConfigMessage>(60, { Adapter(it) })
}
