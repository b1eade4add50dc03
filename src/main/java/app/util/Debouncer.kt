/*
 * Collects values per key and delivers them as one batch once calls stop for the given delay. It
 * does this with a debounced subject that triggers DebounceCallback when the key goes quiet.
 */
package app.util

import app.config.SchedulerProvider
import common.utils.CryptUtils
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

internal class Debouncer(
        val key: String,
        val delay: Long,
        val timeUnit: TimeUnit,
        val callback: (List<*>) -> Unit,
        val value: Any?
) : () -> Unit {
    override fun invoke() {
        // Only the first call in a window creates the subject and an empty value list; later calls
        // reuse both.
        if (!DebounceRegistry.subjectsByKey.containsKey(key)) {
            // subject should be created or debounce function
            val subject = PublishSubject.create<Boolean>()

            DebounceRegistry.subjectsByKey[key] = subject
            DebounceRegistry.valuesByKey[key] = arrayListOf()

            CryptUtils.subscribe(subject.debounce(delay, timeUnit, SchedulerProvider.cpuThread), emptyArray<String>(), DebounceCallback(this, subject))
        }

        // Example with a 500 ms delay: values a, b and c passed at 0, 200 and 400 ms reach the
        // callback together as [a, b, c] at about 900 ms.
        DebounceRegistry.subjectsByKey[key]?.onNext(true)
        DebounceRegistry.valuesByKey[key]?.add(value)
    }
}
