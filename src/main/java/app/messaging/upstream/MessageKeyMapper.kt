/*
 * Builds a text key for a pending message from its courier name, a fixed separator and, for
 * messages in the Sent state, the parcel id.
 */
package app.messaging.upstream

import co.brimevio.plus.messaging.UpstreamMessageState
import io.reactivex.functions.Function

object MessageKeyMapper : Function<PendingMessageEntry, String> {

    override fun apply(entry: PendingMessageEntry): String {
        return StringBuilder().apply {
            // A null courier name becomes empty, so the key then begins with the separator.
            append(entry.courierName.orEmpty()).append("#$#")
            val state = entry.state as? UpstreamMessageState.Sent
            // For a state other than Sent this appends a null String?, which StringBuilder writes
            // as the text "null".
            append(state?.parcelId)
        }.toString()
    }
}
