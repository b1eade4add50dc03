package app.core

import app.core2.AppComponent
import app.util.log.Logger
import io.reactivex.functions.Action

/**
 * Changes the user's tags once the SDK has started (SetTag): [added] are set, the keys in
 * [removed] dropped; the tags are kept and the whole set goes to the server.
 */
internal class TagUpdateAction(
        private val component: AppComponent,
        private val added: Map<String, String>,
        private val removed: Collection<String>?
) : Action {
    override fun run() {
        val tags = component.taskScheduler.tags
        tags.putAll(added)
        removed?.forEach { tags.remove(it) }
        component.taskScheduler.saveTags()
        component.postOffice.send(UserInfoMessage(mapOf("tags" to tags.toMap())))
        Logger.debug("Debug", "Tags updated: $tags")
    }
}
