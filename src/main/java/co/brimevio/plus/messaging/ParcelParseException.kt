/*
 * Passes only a message and an optional cause to Exception.
 */
package co.brimevio.plus.messaging

class ParcelParseException(message: String, cause: Throwable? = null) : Exception(message, cause)
