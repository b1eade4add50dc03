package app.config

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * The SDK's own worker thread. Its state (the debounce registry, the message store's pending
 * actions, config changes) is touched only there, so it is one thread.
 */
object SchedulerProvider {
    val cpuThread: Scheduler = NamedScheduler("cpu", Schedulers.from(Executors.newSingleThreadExecutor {
        Thread(it, "brimevio-cpu").apply { isDaemon = true }
    }))
}
