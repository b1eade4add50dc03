/*
 * Holds an incoming message's id, numeric type and raw payload; toString leaves out the payload.
 */
package app.messaging.upstream

class RawDownstreamMessage(
        val messageId: String,
        val type: Int,
        val rawData: Any
) {
    override fun toString(): String {
        return "RawDownstreamMessage[Id=$messageId Type=$type]"
    }
}
