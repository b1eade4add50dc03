/*
 * Turns any throwable into an empty extras map and discards the error itself.
 */
package app.messaging.upstream

import io.reactivex.functions.Function

@Suppress("ObjectPropertyName")
internal object ErrorSuppressor: Function<Throwable, Map<String, Any?>> {
    override fun apply(it: Throwable): Map<String, Any?> {
        return emptyMap()
    }
}
