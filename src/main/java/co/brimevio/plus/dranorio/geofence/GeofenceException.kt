/*
 * An Exception with a message and an optional cause, nothing more.
 */
package co.brimevio.plus.dranorio.geofence

class GeofenceException(message: String, cause: Throwable? = null) : Exception(message, cause)
