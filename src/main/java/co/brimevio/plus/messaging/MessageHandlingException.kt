/*
 * Passes only a message and an optional cause to Exception.
 */
package co.brimevio.plus.messaging

class MessageHandlingException(message: String, cause: Throwable? = null) : Exception(message, cause)
