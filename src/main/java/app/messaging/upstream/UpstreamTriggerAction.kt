/*
 * Ignores the Boolean it receives and calls the post office's send with no trigger.
 */
package app.messaging.upstream

class UpstreamTriggerAction(
        private val upstream: PostOffice
) : Function1<Boolean, Unit> {

    override fun invoke(t: Boolean) {
        upstream.send()
    }
}
