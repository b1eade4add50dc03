/*
 * Models a response as an integer-coded status plus an error string for Moshi. Status.Adapter
 * converts between Status and its int value, and Parser ties message type 10 to
 * ResponseMessageJsonAdapter.
 */
package co.brimevio.plus.messaging

import app.messaging.upstream.TypedMessageAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = true)
open class ResponseMessage (
    @Json(name = "status")
    val status : Status,
    @Json(name = "error")
    val error : String
) {

    enum class Status(val value: Int) {
        SUCCESS(0),
        FAIL(1)
        ,NONE(-1)
        ;
        class Adapter {
            @FromJson
            fun fromJson(value : Int) : Status {
                 // Scans every entry in turn, so an int with no matching entry, such as 7, becomes
                 // NONE instead of failing.
                 for(e in Status.values()) {
                     if (e.value == value) return e
                 }
                 return Status.NONE
            }
            @ToJson
            fun toJson(responseStatus : Status) : Int = responseStatus.value
        }
    }


    // Parser for response messages (message type 10)
    class Parser : TypedMessageAdapter<ResponseMessage>(10, { ResponseMessageJsonAdapter(it) })

}
