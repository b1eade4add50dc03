package app.messaging.upstream

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MapExtrasParcel(
        parcel: MessageEnvelope,
        val stamp: Map<String, Any?>
): MessageEnvelope(parcel.parcelId, parcel.messages) {
    /**
     * Envelope fields are written first, then each stamp entry by key; a value other than String,
     * Int, Boolean, Long or Double (null, Float, a map, a list) is written by Moshi's adapter for it.
     */
    override fun writeJson(moshi: Moshi, writer: JsonWriter) {
        super.writeJson(moshi, writer)
        stamp.forEach {
            writer.name(it.key)
            when (it.value) {
                is String -> writer.value(it.value as String)
                is Int -> writer.value(it.value as Int)
                is Boolean -> writer.value(it.value as Boolean)
                is Long -> writer.value(it.value as Long)
                is Double -> writer.value(it.value as Double)
                else -> moshi.adapter(Any::class.java).toJson(writer, it.value)
            }
        }
    }
}
