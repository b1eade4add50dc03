package app.config

import j.c.y.d_2

class ChangeCollector<T>(val store: ConfigStore) : d_2<T> {
	override fun b(change: T) {
		// This throws ClassCastException for anything but a ConfigChange, so only those get
		// queued.
		change as ConfigStore.ConfigChange
		store.changes.add(change)
	}
}
