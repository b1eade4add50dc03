/*
 * Fires when a value debounce for one key goes quiet. It passes the collected values, or an empty
 * list if none are recorded, to the callback. It then drops the key's subject and values and
 * completes the subject, so the next call starts a fresh window.
 */
package app.util

import io.reactivex.subjects.PublishSubject

internal class DebounceCallback(
        private val debouncer: Debouncer,
        private val subject: PublishSubject<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(e: Boolean) {
        debouncer.callback.invoke(DebounceRegistry.valuesByKey[debouncer.key] ?: arrayListOf<Any?>())
        DebounceRegistry.subjectsByKey.remove(debouncer.key)
        DebounceRegistry.valuesByKey.remove(debouncer.key)
        subject.onComplete()
    }
}
