package app.messaging.upstream

import app.util.log.Logger
import app.util.TimeSpan
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Logs each expired entry, then releases it. "Time In Store" is the current time minus the
 * message's expireAfter span.
 */
internal object ExpiredMessageDisposer : Consumer<List<PendingMessageEntry>> {
    override fun accept(expired: List<PendingMessageEntry>) {
        expired.forEach {
            Logger.debug("Messaging", "Upstream message has expired, disposing message",
                "Id" to it.messageId,
                "Type" to it.message.type,
                "Time In Store" to (TimeSpan(System.currentTimeMillis(), TimeUnit.MILLISECONDS) - it.message.expireAfter))
            it.release()
        }
    }
}
