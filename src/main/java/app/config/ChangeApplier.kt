/*
 * Writes every queued ConfigChange from the store into one preferences editor, applies it, logs a
 * summary, then empties the queue and pendingKeys, so a second call persists nothing new.
 */
package app.config

import app.util.log.Logger
import kotlin.jvm.internal.Lambda

class ChangeApplier(val store: ConfigStore) : Lambda<Unit>(1), Function1<Any?, Unit> {
	override fun invoke(input: Any?): Unit {
		val editor = store.prefs.edit()
		// A change of kind 0 is an update, kind 1 a removal
		for (change in store.changes) {
			// Kinds other than 0 or 1 are skipped here and logged as UNKNOWN CHANGE.
			when (change.kind) {
				0 -> editor.putString(change.key, change.value)
				1 -> editor.remove(change.key)
			}
		}
		editor.apply()
		Logger.debug("Config", "Persisted ${store.changes.size} config changes",
			"Changes" to store.changes.map<_, String> { change ->
				when (change.kind) {
					0 -> "UPDATE ${change.key} -> ${change.value}"
					1 -> "REMOVE ${change.key}"
					else -> "UNKNOWN CHANGE"
				}
			}
		)
		// Clearing comes after logging so the logged count still matches the changes just written.
		store.changes.clear()
		store.pendingKeys.clear()
		return Unit
	}
}
