package co.brimevio.plus.messaging

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** Where a queued message stands: waiting to be sent, handed to a courier, or sent in a parcel. */
sealed class UpstreamMessageState {
    /** Waiting; after a failed send, [error] tells why. */
    class Created(val error: String?) : UpstreamMessageState()

    class InFlight(val courierId: String) : UpstreamMessageState()

    class Sent(val parcelId: String) : UpstreamMessageState()

    /** In JSON as {"state": "created" | "in_flight" | "sent"} with the state's value. */
    class Adapter {
        @ToJson
        fun toJson(state: UpstreamMessageState): Map<String, String?> = when (state) {
            is Created -> mapOf("state" to "created", "error" to state.error)
            is InFlight -> mapOf("state" to "in_flight", "courier" to state.courierId)
            is Sent -> mapOf("state" to "sent", "parcel" to state.parcelId)
        }

        @FromJson
        fun fromJson(json: Map<String, String?>): UpstreamMessageState = when (json["state"]) {
            "in_flight" -> InFlight(json["courier"].orEmpty())
            "sent" -> Sent(json["parcel"].orEmpty())
            else -> Created(json["error"])
        }
    }
}
