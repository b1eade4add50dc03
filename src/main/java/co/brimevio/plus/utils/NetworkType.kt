package co.brimevio.plus.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** The network a task of the SDK needs; in JSON by its lower-case name. */
enum class NetworkType {
    NOT_REQUIRED, CONNECTED, UNMETERED;

    class Adapter {
        @ToJson
        fun toJson(type: NetworkType) = type.name.lowercase()

        @FromJson
        fun fromJson(name: String) = valueOf(name.uppercase())
    }
}
