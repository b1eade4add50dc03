/*
 * Parses one key:value entry, rejects malformed keys and any entry that would push the stored tag
 * count over 10, then defers the update until initialization completes. TagUpdateAction receives
 * the one-entry map.
 */
package app.core

import android.util.Log
import app.config.SchedulerProvider
import java.util.Collections

/**
 * Sets a single tag given in the form "key:value".
 */
class SetTag : (String) -> Unit {
    override fun invoke(tagEntry: String) {
        // Exactly one colon is required: "color:red" passes, "a:b:c" is dropped, and "a:" passes
        // with an empty value.
        if (tagEntry.isBlank() || tagEntry.split(":").size != 2)
            return
        val keyValue = tagEntry.split(":")
        // TagUpdateAction expects a map, so the single pair is wrapped in an immutable one-entry
        // map.
        val mapInserted = Collections.singletonMap(keyValue[0], keyValue[1])
        CoreProvider.componentOrLog("Setting the tag failed")?.let { coreComponent ->
            for (tagKey in mapInserted.keys) if (tagKey.contains(" ")) {
                Log.w("Brimevio", "Attempted to set an invalid tag key, Tag key must not be contain any space")
                // Because let is inline, this return exits invoke itself.
                return
            }

            // With 10 tags already stored, 10 + 1 > 10, so the new entry is refused.
            if (coreComponent.taskScheduler.tags.size + mapInserted.size > 10) {
                Log.w("Brimevio", "You can't subscribe a user to more that 10 tags.")
                return
            }

            // Applies the tag once initialization has finished
            coreComponent.lifecycle.postInitRelay
                    .filter(BooleanTrueFilter)
                    .take(1)
                    .ignoreElements()
                    .observeOn(SchedulerProvider.cpuThread)
                    .subscribe(TagUpdateAction(coreComponent, mapInserted, null))
        }
    }
}
