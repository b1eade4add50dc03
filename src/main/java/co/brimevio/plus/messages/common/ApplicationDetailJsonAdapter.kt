package co.brimevio.plus.messages.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Reads and writes an ApplicationDetail's fields by their names. */
@Suppress("UNUSED_PARAMETER")
class ApplicationDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ApplicationDetail>() {
    private val delegate = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ApplicationDetail::class.java)

    override fun fromJson(reader: JsonReader) = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: ApplicationDetail?) = delegate.toJson(writer, value)
}
