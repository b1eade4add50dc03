/*
 * Entry point for per-key debouncing. Each call wraps its arguments in a Debouncer or
 * DebouncedAction and hands it to CryptUtils.runTask. Both kinds share subjectsByKey, so a key
 * counts as busy until its quiet period ends, whichever kind opened it.
 */
package app.util

import common.utils.CryptUtils
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

object DebounceRegistry {
    /**
     * Holds one live subject per key while its window is open; its presence makes later calls join
     * the window instead of starting a new one.
     */
    val subjectsByKey = mutableMapOf<String, PublishSubject<Boolean>>()
    /**
     * Values gathered for a debounceValue key during its open window, kept in call order.
     */
    val valuesByKey = mutableMapOf<String, MutableList<Any?>>()

    /**
     * The cast lets one Debouncer carry any T; a key should always be used with the same T for its
     * batch to match the callback.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any?> debounceValue(key: String, value: T, time: TimeSpan, func: (List<T>) -> Unit) {
        CryptUtils.runTask(Debouncer(
                key,
                time.inMillis, TimeUnit.MILLISECONDS,
                func as (List<*>) -> Unit,
                value
        ))
    }

    fun debounceAction(key: String, time: TimeSpan, action: () -> Unit) {
        CryptUtils.runTask(DebouncedAction(
                key,
                time.inMillis, TimeUnit.MILLISECONDS,
                action))
    }
}
