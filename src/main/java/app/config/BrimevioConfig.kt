package app.config

import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.moshi.Types
import common.utils.subscribeLogged
import java.util.concurrent.TimeUnit

/**
 * Reads and puts the SDK's settings. A put reaches the store once puts have paused for a second,
 * and is read back from then on.
 */
class BrimevioConfig(private val store: ConfigStore, val jsonMapper: JsonMapper) {
    private val changeRelay = PublishRelay.create<ConfigStore.ConfigChange>()
    private val listAdapter = jsonMapper.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

    init {
        changeRelay.observeOn(SchedulerProvider.cpuThread)
                .doOnNext(ChangeCollector(store))
                .debounce(1000, TimeUnit.MILLISECONDS, SchedulerProvider.cpuThread)
                .subscribeLogged("Config", onNext = ChangeApplier(store))
    }

    fun get(key: String, default: Int) = read(key)?.toIntOrNull() ?: default

    fun get(key: String, default: Boolean) = read(key)?.toBooleanStrictOrNull() ?: default

    fun get(key: String, default: List<String>) = read(key)?.let { runCatching { listAdapter.fromJson(it) }.getOrNull() } ?: default

    fun put(key: String, value: Boolean) = write(key, value.toString())

    fun put(key: String, value: String) = write(key, value)

    fun put(key: String, value: Long) = write(key, value.toString())

    fun <T> put(key: String, type: Class<T>, value: T) = write(key, jsonMapper.adapter(type).toJson(value))

    /** Puts a config message's JSON [value] under [key] as the getters read it back (a whole number as one), or removes [key] for null. */
    fun update(key: String, value: Any?) = when {
        value == null -> changeRelay.accept(ConfigStore.ConfigChange(1, key, null))
        value is String -> put(key, value)
        value is Double && value % 1 == 0.0 -> put(key, value.toLong())
        else -> write(key, jsonMapper.adapter(Any::class.java).toJson(value))
    }

    private fun read(key: String) = store.prefs.getString(key, null)

    private fun write(key: String, value: String) = changeRelay.accept(ConfigStore.ConfigChange(0, key, value))
}
