/*
 * Completion callback that logs the constructor's topic as subscribed.
 */
package app.core

import app.util.log.Logger

class SubscribeTopicLogAlt(private val topic: String) : () -> Unit {
    override fun invoke() {
        Logger.debug("Debug", "Topic $topic subscribed")
    }
}
