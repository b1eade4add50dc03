package app.config

import app.util.log.Logger

import co.brimevio.plus.utils.BrimevioUnhandledException

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * A worker with the ability to customize error handling based on the worker name
 */
internal class NamedWorker(
        /** The name of this worker */
        private val name: String,
        /** The underlying worker */
        private val worker: Scheduler.Worker
) : Scheduler.Worker() {
    override fun isDisposed(): Boolean {
        return worker.isDisposed
    }

    override fun schedule(block: Runnable, delay: Long, unit: TimeUnit): Disposable {
        return worker.schedule({
            // Any Throwable from the task is logged with the worker's name and swallowed, so it
            // never reaches the underlying worker.
            try {
                block.run()
            } catch (th: Throwable) {
                Logger.error("Unhandled error occurred in Orbitel $name",
                        BrimevioUnhandledException(th)
                )
            }
        }, delay, unit)
    }

    /**
     * Disposal and its state are delegated to the wrapped worker.
     */
    override fun dispose() {
        return worker.dispose()
    }
}
