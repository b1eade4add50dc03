package app.messaging.upstream

import app.util.log.Logging
import io.reactivex.functions.Consumer

@Suppress("ObjectPropertyName")
internal object ErrorLogger: Consumer<Throwable> {
    /**
     * Logs the error under the Messaging tag without rethrowing it.
     */
    override fun accept(it: Throwable) {
        Logging.logger.error("Messaging", it)
    }
}
