/*
 * Helpers for Rx subscriptions, work on the SDK's thread, hour spans and Base64. Both
 * subscribeLogged overloads hand errors to errorConsumer.
 */
package common.utils

import android.util.Base64
import app.config.SchedulerProvider
import app.util.TimeSpan
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import unnamed.ErrorLogger
import java.util.concurrent.TimeUnit

object CryptUtils {
    /**
     * No onError is passed, so errors are logged under tags.
     */
    fun <T> subscribe(source: Observable<T>, tags: Array<String>, onNext: (T) -> Unit): Disposable =
            source.subscribeLogged(*tags, onNext = onNext)

    /** Runs [task] on the SDK's thread. */
    fun runTask(task: () -> Unit) {
        // scheduleDirect runs the task once on cpuThread. The Disposable it returns is dropped, so
        // callers cannot cancel it.
        SchedulerProvider.cpuThread.scheduleDirect(task)
    }

    /**
     * For example, fromHours(24) is a TimeSpan of 24 hours.
     */
    fun fromHours(hours: Long) = TimeSpan(hours, TimeUnit.HOURS)

    /**
     * NO_WRAP keeps the output on one line, with no line breaks.
     */
    fun base64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}

/** Errors go to [onError], or without one are logged under [tags]. */
fun <T> Observable<T>.subscribeLogged(vararg tags: String, onError: ((Throwable) -> Unit)? = null, onNext: (T) -> Unit = {}): Disposable =
        subscribe(Consumer(onNext), errorConsumer(tags, onError))

/**
 * Completable counterpart: onComplete runs on success, and errors go the same way as in the
 * Observable version.
 */
fun Completable.subscribeLogged(vararg tags: String, onError: ((Throwable) -> Unit)? = null, onComplete: () -> Unit = {}): Disposable =
        subscribe(Action(onComplete), errorConsumer(tags, onError))

/**
 * A given onError wins; without one, errors go to an ErrorLogger built with the tags.
 */
private fun errorConsumer(tags: Array<out String>, onError: ((Throwable) -> Unit)?): Consumer<Throwable> =
        onError?.let { Consumer(it) } ?: ErrorLogger<Any>(0, tags) as Consumer<Throwable>
