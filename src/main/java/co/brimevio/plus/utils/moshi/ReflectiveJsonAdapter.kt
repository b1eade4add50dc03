package co.brimevio.plus.utils.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Reads and writes a Kotlin class's fields by their JSON names through moshi-kotlin's reflection,
 * with [moshi]'s adapters for the field types: the body of each `XJsonAdapter(moshi)` that code
 * generation would have written. The class it serves must not carry `@JsonClass(generateAdapter =
 * true)`, or Moshi would look that adapter up again.
 */
open class ReflectiveJsonAdapter<T>(moshi: Moshi, type: Class<T>) : JsonAdapter<T>() {
    // Built by the factory itself, not looked up through moshi: a factory of moshi's that answers
    // for [type] with this adapter would be asked again, without end. The field types are looked up
    // through moshi with the same factory last, so Kotlin classes without an adapter of their own read
    // by their names too.
    @Suppress("UNCHECKED_CAST")
    private val delegate = KotlinJsonAdapterFactory().create(type, mutableSetOf(),
            moshi.newBuilder().add(KotlinJsonAdapterFactory()).build()) as JsonAdapter<T>

    override fun fromJson(reader: JsonReader): T? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: T?) = delegate.toJson(writer, value)
}
