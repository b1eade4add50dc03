package app.util

import app.core.CoreProvider
import app.util.log.Logger
import co.brimevio.plus.utils.BrimevioUnhandledException

class CrashHandler(private val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        var shouldLog = false

        // Search the stack trace for Brimevio stack elements
        var throwable: Throwable? = e
        // Walks the cause chain until a frame from the SDK package or the CoreProvider package
        // appears.
        while (!shouldLog && throwable != null) {
            shouldLog = throwable.stackTrace.firstOrNull { it.className.contains("co.brimevio.plus") } != null
            // If no brimevio classes exist in the stack, check if this exception is thrown by a provider
            if (!shouldLog) {
                // The package of CoreProvider, taken from its canonical name. A null name skips
                // this check.
                val providerClassName = CoreProvider::class.java.canonicalName
                val providerNamespace = providerClassName?.substringBeforeLast('.')
                shouldLog = providerNamespace != null &&
                        throwable.stackTrace.any { it.className.contains(providerNamespace) }

                if (!shouldLog) throwable = throwable.cause
            }
        }

        // Matching crashes are only logged, not passed on. Others need a non-null defaultHandler.
        if (shouldLog) {
            Logger.error("Unhandled exception occurred in Brimevio SDK", BrimevioUnhandledException(e), "Thread" to t.name)
        } else defaultHandler!!.uncaughtException(t, e)
    }
}
