/*
 * Wraps the no-argument PostOffice flush as a function value.
 */
package app.messaging.upstream

internal class ManagerFlushAction(
        private val manager: PostOffice
): () -> Unit {
    override fun invoke() {
        manager.flush()
    }
}
