/*
 * Passes every entry when the post office allows persistence, otherwise only non-persistent
 * entries.
 */
package app.messaging.upstream

import io.reactivex.functions.Predicate

internal class StoredMessageFilter(val postOffice: PostOffice) : Predicate<PendingMessageEntry> {
    override fun test(entry: PendingMessageEntry): Boolean {
        return postOffice.allowPersistent || !entry.persistent
    }
}
