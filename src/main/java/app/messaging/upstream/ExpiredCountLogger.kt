/*
 * Logs one warning with the number of expired entries, and nothing when the list is empty.
 */
package app.messaging.upstream

import app.util.log.Logger
import io.reactivex.functions.Consumer

internal object ExpiredCountLogger : Consumer<List<PendingMessageEntry>> {
    override fun accept(expired: List<PendingMessageEntry>) {
        if (expired.size > 0) {
            Logger.warn("Messaging",
                "${expired.size} messages have been expired")
        }
    }
}
