/*
 * Completion callback that logs the constructor's topic as unsubscribed.
 */
package app.core

import app.util.log.Logger

class UnsubscribeTopicLog(private val topic: String) : () -> Unit {
    override fun invoke() {
        Logger.debug("Debug", "Topic $topic unsubscribed")
    }
}
