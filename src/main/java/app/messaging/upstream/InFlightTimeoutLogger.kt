package app.messaging.upstream

import app.util.log.Logger
import io.reactivex.functions.Consumer

/**
 * Logs the in-flight messages which have timed out and will be sent again
 */
internal class InFlightTimeoutLogger: Consumer<List<Any>> {
    companion object {
        val instance = InFlightTimeoutLogger()
    }

    override fun accept(messages: List<Any>) {
        // Empty lists are skipped. Otherwise the warning carries the list under "Messages".
        if(messages.isNotEmpty())
            Logger.warn("Messaging",
                "${messages.size} in-flight messages have " +
                        "timed out and will be sent again", "Messages" to messages)
    }
}
