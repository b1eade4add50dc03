/*
 * Turns a pending message entry into a small map of its id, its message type and a readable
 * in-flight time, which the post office works out from a fixed reference time given at
 * construction.
 */
package app.messaging.upstream

import app.util.TimeSpan
import io.reactivex.functions.Function

/**
 * Map in-flight [PendingMessageEntry]s to in-flight messages info
 */
internal class InFlightInfoMapper(
    private val postOffice: PostOffice,
    private val now: TimeSpan
) : Function<PendingMessageEntry, Map<String, Any>> {
    override fun apply(entry: PendingMessageEntry): Map<String, Any> {
        val id = entry.messageId
        val type = entry.message.messageType
        // The span's hours value is turned into text, so 3 becomes "3 hours".
        val inFlightTime = postOffice.getInFlightTime(now, entry).run {
            "$hours hours"
        }
        return mapOf(
            "Id" to id,
            "Type" to type,
            "In-flight Time" to inFlightTime)
    }
}
