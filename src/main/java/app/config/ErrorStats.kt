package app.config

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** An error goes into JSON as its type and message; read back, it is an Exception with that message. */
class ErrorStats {
    @ToJson
    fun toJson(error: Throwable): Map<String, String?> = mapOf("type" to error.javaClass.name, "message" to error.message)

    @FromJson
    fun fromJson(value: Map<String, String?>): Throwable = Exception(value["message"])
}
