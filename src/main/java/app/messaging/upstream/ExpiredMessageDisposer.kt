package app.messaging.upstream

import app.util.log.Logger
import app.util.TimeSpan
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Logs each expired entry, then releases it. "Time In Store" is the current time minus the time
 * the entry was stored.
 */
internal object ExpiredMessageDisposer : Consumer<List<PendingMessageEntry>> {
    override fun accept(expired: List<PendingMessageEntry>) {
        expired.forEach {
            Logger.debug("Messaging", "Upstream message has expired, disposing message",
                "Id" to it.messageId,
                "Type" to it.message.messageType,
                "Time In Store" to it.storeTime?.let { stored -> TimeSpan(System.currentTimeMillis(), TimeUnit.MILLISECONDS) - stored })
            it.release()
        }
    }
}
