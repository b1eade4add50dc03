/*
 * Fires when an action debounce goes quiet. It runs the action once, then forgets and completes
 * the key's subject so a later call opens a new window.
 */
package app.util

import io.reactivex.subjects.PublishSubject

internal class DebounceCancelAction(
        private val owner: DebouncedAction,
        private val subject: PublishSubject<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(e: Boolean) {
        owner.action.invoke()
        DebounceRegistry.subjectsByKey.remove(owner.key)
        subject.onComplete()
    }
}
