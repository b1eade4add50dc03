/*
 * Forwards each post office event to the manager's event-specific flush.
 */
package app.messaging.upstream

internal class ManagerFlushCallback(
        private val manager: PostOffice
): (PostOffice.Event) -> Unit {
    override fun invoke(it: PostOffice.Event) {
        manager.flush(it)
    }
}
