/*
 * Passes each send trigger it receives, unchanged, to the post office's send method.
 */
package app.messaging.upstream

class HandleTriggerAction(private val upstream: PostOffice) : Function1<PostOffice.SendTrigger, Unit> {

   override fun invoke(trigger: PostOffice.SendTrigger) {
        upstream.send(trigger)
    }
}
