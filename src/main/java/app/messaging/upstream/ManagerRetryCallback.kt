/*
 * Handles a retry by passing the event to the manager's event-specific flush.
 */
package app.messaging.upstream

internal class ManagerRetryCallback(
        private val manager: PostOffice
): (PostOffice.Event) -> Unit {
    override fun invoke(it: PostOffice.Event) {
        manager.flush(it)
    }
}
