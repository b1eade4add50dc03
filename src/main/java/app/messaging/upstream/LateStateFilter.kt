/*
 * Passes only post office events with LATE priority and rejects every other priority.
 */
package app.messaging.upstream

import io.reactivex.functions.Predicate

@Suppress("ObjectPropertyName")
internal object LateStateFilter: Predicate<PostOffice.Event> {
    override fun test(it: PostOffice.Event): Boolean {
        return it.priority == SendPriority.LATE
    }
}
