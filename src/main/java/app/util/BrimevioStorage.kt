package app.util

import android.content.Context
import android.content.SharedPreferences
import app.config.JsonMapper
import com.squareup.moshi.JsonAdapter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadOnlyProperty

/**
 * The SDK's own stored values, in the preferences "brimevio_storage". Changes are written together
 * (PreferenceCommitter) a second after the last one.
 */
class BrimevioStorage(context: Context, val jsonMapper: JsonMapper) {
    val preferences: SharedPreferences = context.getSharedPreferences("brimevio_storage", Context.MODE_PRIVATE)
    /** The expiring maps by name; each writes itself whole at a commit. */
    val entries = ConcurrentHashMap<String, StoredExpiringMap<*>>()
    val pending = ConcurrentHashMap<String, Any>()
    val removals: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val timesAdapter by lazy(StringLongMapTypeProvider(this))

    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun <T> getExpiringMap(name: String, storedClass: Class<T>, adapter: JsonAdapter<T>, maxKeepDuration: TimeSpan): ExpiringMap<T> =
            entries.getOrPut(name) { StoredExpiringMap(this, name, adapter, maxKeepDuration) } as ExpiringMap<T>

    /** A stored value for a delegated property: [default] is stored the first time the key has none. */
    operator fun invoke(key: String, default: String) = ReadOnlyProperty<Any?, String> { _, _ ->
        preferences.getString(key, null) ?: pending.getOrPut(key) { default.also { commit() } } as String
    }

    fun commit() {
        DebounceRegistry.debounceAction("brimevio_storage_commit", TimeSpan(1, TimeUnit.SECONDS)) {
            PreferenceCommitter(this)(false)
        }
    }
}
