/*
 * Passes only post office events with BUFFER or WHENEVER priority, and rejects LATE, SOON and
 * IMMEDIATE events.
 */
package app.messaging.upstream

import io.reactivex.functions.Predicate

@Suppress("ObjectPropertyName")
internal object BufferedPriorityFilter: Predicate<PostOffice.Event> {
    override fun test(it: PostOffice.Event): Boolean {
        return it.priority == SendPriority.BUFFER || it.priority == SendPriority.WHENEVER
    }
}
