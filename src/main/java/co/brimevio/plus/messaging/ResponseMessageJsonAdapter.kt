/*
 * Reads and writes ResponseMessage as a JSON object with "status" and "error" keys, handing each
 * value to an adapter from the given Moshi. Reading skips unknown keys, requires status and
 * defaults a missing error, while writing emits both keys.
 */
package co.brimevio.plus.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResponseMessageJsonAdapter
constructor(moshi: Moshi) : JsonAdapter<ResponseMessage>() {
    // Indices 0 and 1 here are the branches in fromJson, so reordering these names would swap the
    // fields.
    private val options = JsonReader.Options.of("status", "error")

    // How the status int maps to a Status depends on the adapters the given Moshi was built with.
    private val statusAdapter = moshi.adapter<ResponseMessage.Status>(
        ResponseMessage.Status::class.java, emptySet(), "status")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "error")

    override fun toJson(writer: JsonWriter, value: ResponseMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.endObject()
    }


    override fun fromJson(reader: JsonReader): ResponseMessage {
        var status: ResponseMessage.Status? = null
        var error: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = statusAdapter.fromJson(reader)
                    if (status == null) {
                        throw JsonDataException("Non-null value 'status' was null at " + reader.path)
                    }
                }
                1 -> {
                    error = stringAdapter.fromJson(reader)
                    if (error == null) {
                        throw JsonDataException("Non-null value 'error' was null at " + reader.path)
                    }
                }
            }
        }
        reader.endObject()
        // Only status is checked after the loop, so an absent error key is allowed.
        if (status == null) {
            throw JsonDataException("Required property 'status' missing at " + reader.path)
        }
        // A missing error falls back to the error of a throwaway ResponseMessage built with an
        // empty string, so a body with only "status" still parses.
        return ResponseMessage(status = status,
            error = error ?: ResponseMessage(status, "").error)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ResponseMessage)"
    }
}
