/*
 * Logs a fixed debug line under the Messaging tag for every value it receives, without looking at
 * the value.
 */
package app.messaging.upstream

import app.util.log.Logger
import io.reactivex.functions.Consumer

object FullParcelLogger : Consumer<Any?> {

    override fun accept(it: Any?) {
        Logger.debug(
                "Messaging",
                "Full parcel available for sending, triggering upstream send task"
        )
    }
}
