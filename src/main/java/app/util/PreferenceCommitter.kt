/*
 * Writes a BrimevioStorage's buffered state to its SharedPreferences through one editor. Every
 * entry writes itself first, then pending raw values, then removals, followed by commit or apply.
 */
package app.util

internal class PreferenceCommitter(private val store: BrimevioStorage) : (Boolean) -> Unit {
    // Commit pending changes
    override fun invoke(commitSync: Boolean) {
        val editor = store.preferences.edit()
        for (entry in store.entries.values) {
            entry.write(editor)
        }
        // Only String, Int, Long, Boolean and Float values are written; a pending value of any
        // other type is dropped but still cleared below.
        for ((key, value) in store.pending.entries) {
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
            }
        }
        for (storageKey in store.removals) {
            editor.remove(storageKey)
        }
        // commit writes synchronously and apply asynchronously. Pending values and removals are
        // cleared afterwards either way, while entries stay in the store.
        if (commitSync) editor.commit() else editor.apply()
        store.pending.clear()
        store.removals.clear()
    }
}
