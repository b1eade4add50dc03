/*
 * Logs location errors under the Location tag, for getLocation's doOnError before errors are
 * swallowed.
 */
package app.util

import app.util.log.Logger
import io.reactivex.functions.Consumer

internal object LocationErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.error("Location", throwable)
    }
}
