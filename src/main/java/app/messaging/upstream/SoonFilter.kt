/*
 * Lets through only send triggers whose priority is SOON and drops every other priority.
 */
package app.messaging.upstream

import io.reactivex.functions.Predicate

object SoonFilter : Predicate<PostOffice.SendTrigger> {

    override fun test(trigger: PostOffice.SendTrigger): Boolean {
        return trigger.priority == SendPriority.SOON
    }
}
