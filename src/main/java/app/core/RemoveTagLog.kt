/*
 * Completion callback that logs the tag given at construction as removed.
 */
package app.core

import app.util.log.Logger

class RemoveTagLog(private val tag: String) : () -> Unit {
    override fun invoke() {
        Logger.debug("Debug", "Tag $tag removed")
    }
}
