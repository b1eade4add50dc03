/*
 * Debounces a bare action per key. The first call opens a window by creating a subject whose
 * debounced stream triggers DebounceCancelAction. Every call, the first included, emits into that
 * subject, so the action runs once, one delay after the last call.
 */
package app.util

import app.config.SchedulerProvider
import common.utils.CryptUtils
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

internal class DebouncedAction(
        val key: String,
        val delay: Long,
        val timeUnit: TimeUnit,
        val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!DebounceRegistry.subjectsByKey.containsKey(key)) {
            // subject should be created or debounce function
            val subject = PublishSubject.create<Boolean>()

            DebounceRegistry.subjectsByKey[key] = subject

            CryptUtils.subscribe(subject.debounce(delay, timeUnit, SchedulerProvider.cpuThread), emptyArray<String>(), DebounceCancelAction(this, subject))
        }

        // Each emission restarts the quiet period. For example, with a 300 ms delay, calls at 0
        // and 200 ms run the action once, at about 500 ms.
        DebounceRegistry.subjectsByKey[key]?.onNext(true)
    }
}
