package app.util.log

import android.util.Log
import app.config.SchedulerProvider
import app.util.TimeSpan
import app.util.config.ConfigValue
import java.util.concurrent.TimeUnit

/**
 * The SDK's logger. An entry has tags, a message, a throwable and named values, and is written to
 * android.util.Log under the tag "Brimevio". In debug(...) and the like, Strings are the tags
 * followed by the message (the last String), a Throwable is the entry's throwable and each Pair a
 * named value.
 */
object Logger {
    private val aggregations = mutableMapOf<String, MutableList<LogEntryBuilder>>()

    fun debug(vararg parts: Any?) = newRecord(ConfigValue.DEBUG).fill(parts).log()
    fun info(vararg parts: Any?) = newRecord(ConfigValue.INFO).fill(parts).log()
    fun warn(vararg parts: Any?) = newRecord(ConfigValue.WARN).fill(parts).log()
    fun error(vararg parts: Any?) = newRecord(ConfigValue.ERROR).fill(parts).log()

    @JvmStatic
    @JvmOverloads
    fun newRecord(level: ConfigValue = ConfigValue.ERROR) = LogEntryBuilder(level)

    private fun LogEntryBuilder.fill(parts: Array<out Any?>) = apply {
        for (part in parts) when (part) {
            is Throwable -> throwable = part
            is Pair<*, *> -> add(part.first.toString(), part.second)
            else -> {
                message?.let { tags.add(it) }
                message = part.toString()
            }
        }
    }

    class LogEntryBuilder(var level: ConfigValue) {
        var message: String? = null
        var throwable: Throwable? = null
        val tags = mutableListOf<String>()
        val data = linkedMapOf<String, Any?>()
        /** The entries an aggregate summary stands for. */
        var records: List<LogEntryBuilder> = emptyList()
        private var aggregateKey: String? = null
        private var aggregateSpan: TimeSpan? = null
        private var aggregateBody: (LogEntryBuilder.() -> Unit)? = null

        fun add(message: String) { this.message = message }

        fun add(key: String, value: Any?) { data[key] = value }

        fun withTags(vararg tags: String) { this.tags.addAll(tags) }

        /**
         * Entries with the same key are written once per [span]: the first at once, the later ones
         * as one summary at its end, built by [body] with them as [records].
         */
        fun aggregate(key: String, span: TimeSpan, body: LogEntryBuilder.() -> Unit) {
            aggregateKey = key
            aggregateSpan = span
            aggregateBody = body
        }

        fun log() {
            val key = aggregateKey ?: return write()
            synchronized(aggregations) {
                aggregations[key]?.let {
                    it.add(this)
                    return
                }
                aggregations[key] = mutableListOf()
            }
            write()
            SchedulerProvider.cpuThread.scheduleDirect({ summarize(key) }, aggregateSpan!!.inMillis, TimeUnit.MILLISECONDS)
        }

        private fun summarize(key: String) {
            val pending = synchronized(aggregations) { aggregations.remove(key) }
            if (pending.isNullOrEmpty()) return
            LogEntryBuilder(level).also {
                it.tags.addAll(tags)
                it.records = pending
                aggregateBody!!(it)
            }.write()
        }

        private fun write() {
            val text = StringBuilder()
            tags.forEach { text.append('[').append(it).append("] ") }
            text.append(message ?: throwable?.toString())
            if (data.isNotEmpty()) text.append(' ').append(data)
            throwable?.let { text.append('\n').append(Log.getStackTraceString(it)) }
            Log.println(level.priority, "Brimevio", text.toString())
        }
    }
}
