/*
 * An Rx error consumer that logs each throwable as an error tagged Messaging.
 */
package app.messaging.upstream

import app.util.log.Logger
import io.reactivex.functions.Consumer

@Suppress("ObjectPropertyName")
internal object ErrorLogger: Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Logger.error("Messaging", it)
    }
}
