/*
 * Builds an upstream message whose JSON is the adapter's object form plus extra entries gathered
 * from its providers. createJob must complete before writeJson for those entries to appear.
 * createJob resets the extras map, runs each provider on the CPU scheduler and copies every map it
 * emits into extras. writeJson then writes the adapter output merged with those extras.
 */
package app.messaging.upstream

import app.config.SchedulerProvider
import app.util.log.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * An upstream message whose JSON object is extended with the values
 * collected from its [MessageProvider]s.
 */
abstract class MessageBatch<T> (
    type: Int,
    @Transient
    private val adapterProvider: (Moshi) -> JsonAdapter<T>,
    @Transient
    val providers : List<MessageProvider>? = null
) : UpstreamMessageBase(type) {
    /**
     * Stays null when there are no providers, and then writeJson adds nothing.
     */
    @Transient
    var extras : MutableMap<String, Any>? = null

    override fun writeJson(moshi: Moshi, writer: JsonWriter) {
        // Converting to a map first lets extra keys be added before anything is written.
        val json = adapterProvider(moshi).toJsonValue(this as T) as MutableMap<String, Any?>
        val mapAdapter = moshi.adapter(Any::class.java)

        // Extras replace adapter fields with the same key, so an extra "Id" overwrites the
        // serialized one.
        this.extras?.let {
            json.putAll(it)
        }

        mapAdapter.toJson(writer, json)
    }

    override fun createJob(): Completable {
        return if(providers == null) {
            Completable.complete()
        } else {
            this.extras = mutableMapOf()
            val sources = providers.map {
                // A provider whose stream fails is logged and contributes an empty map, and one
                // that throws while creating its stream is handled the same way in the catch, so
                // one provider cannot fail the whole job.
                try {
                    it.get().subscribeOn(SchedulerProvider.cpuThread)
                        .toObservable()
                        .doOnError { error -> Logger.error("Messaging", error) }
                        .onErrorReturn { emptyMap() }
                } catch (e: Exception) {
                    Logger.error("Messaging", e)
                    Observable.just<Map<String, Any>>(emptyMap())
                }
            }

            // Merging subscribes to every source at once; the job completes only after all of them
            // finish, and emitted maps are dropped after being copied into extras.
            Observable.merge(sources)
                .subscribeOn(SchedulerProvider.cpuThread)
                .doOnNext { extras?.putAll(it) }
                .ignoreElements()
        }
    }
}
