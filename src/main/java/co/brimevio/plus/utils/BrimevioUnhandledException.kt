package co.brimevio.plus.utils

/** Wraps an error that no SDK code handled, for the log. */
class BrimevioUnhandledException(cause: Throwable) : RuntimeException(cause)
