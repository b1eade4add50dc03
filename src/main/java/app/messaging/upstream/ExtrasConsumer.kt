/*
 * Copies each received map into the holder's extras, and copies nothing while extras is null.
 */
package app.messaging.upstream

import io.reactivex.functions.Consumer

internal class ExtrasConsumer(
        private val holder: ExtrasHolder
): Consumer<Map<String, Any?>> {
    override fun accept(it: Map<String, Any?>) {
        holder.extras?.putAll(it)
    }
}
