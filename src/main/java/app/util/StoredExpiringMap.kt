/*
 * Keeps string-keyed values that expire: each put stamps the key with the current millis in times,
 * and purge drops every key whose stamp is maxKeepDuration old or older. Purge runs before reads
 * and before saving. Both maps load from preferences once, at construction, and write puts them
 * back into an editor the caller supplies.
 */
package app.util

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

/**
 * An [ExpiringMap] kept in its storage's preferences: the values as one JSON object under [name],
 * the time each was put under "<name>_times". A value is dropped [maxKeepDuration] after it was put.
 */
class StoredExpiringMap<T>(
        private val storage: BrimevioStorage,
        private val name: String,
        private val adapter: JsonAdapter<T>,
        private val maxKeepDuration: TimeSpan
) : AbstractMutableMap<String, T>(), ExpiringMap<T> {
    /**
     * Values are kept as generic JSON values inside one map, so adapter converts each value on the
     * way in and out.
     */
    private val mapAdapter = storage.jsonMapper.adapter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    /**
     * A key here with no entry in times is removed by the next purge.
     */
    private val stored = LinkedHashMap<String, T>()
    private val times = HashMap<String, Long>()

    init {
        storage.preferences.getString("${name}_times", null)?.let { times.putAll(storage.timesAdapter.fromJson(it)!!) }
        storage.preferences.getString(name, null)?.let { json ->
            mapAdapter.fromJson(json)!!.forEach { (key, value) -> stored[key] = adapter.fromJsonValue(value) as T }
        }
    }

    override val entries: MutableSet<MutableMap.MutableEntry<String, T>>
        @Synchronized get() = stored.entries.also { purge() }

    @Synchronized
    override fun get(key: String): T? {
        purge()
        return stored[key]
    }

    @Synchronized
    override fun put(key: String, value: T): T? {
        times[key] = System.currentTimeMillis()
        return stored.put(key, value).also { storage.commit() }
    }

    @Synchronized
    override fun remove(key: String): T? {
        times.remove(key)
        return stored.remove(key).also { storage.commit() }
    }

    /** The value if it was put less than [expiry] ago, else [default]. */
    @Synchronized
    override fun getWithExpiry(key: String, default: T, expiry: TimeSpan): T {
        val time = get(key)?.let { times[key] } ?: return default
        return if (System.currentTimeMillis() - time < expiry.inMillis) stored[key] ?: default else default
    }

    @Synchronized
    fun write(editor: SharedPreferences.Editor) {
        // Purging first keeps expired values out of what is saved.
        purge()
        editor.putString(name, mapAdapter.toJson(stored.mapValues { adapter.toJsonValue(it.value) }))
        editor.putString("${name}_times", storage.timesAdapter.toJson(times))
    }

    private fun purge() {
        val now = System.currentTimeMillis()
        // Example: with maxKeepDuration of one day, a key put exactly 24 hours ago is removed,
        // because the test is >=.
        times.values.removeAll { now - it >= maxKeepDuration.inMillis }
        stored.keys.retainAll(times.keys)
    }
}
