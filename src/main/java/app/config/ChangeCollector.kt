/*
 * Queues each emitted item on the store's change list, which ChangeApplier later persists.
 */
package app.config

import io.reactivex.functions.Consumer

class ChangeCollector<T>(val store: ConfigStore) : Consumer<T> {
	override fun accept(change: T) {
		change as ConfigStore.ConfigChange
		store.changes.add(change)
	}
}
