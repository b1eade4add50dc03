/*
 * NotificationAppInstaller.install throws it, with the IOException or RuntimeException as its
 * cause.
 */
package co.brimevio.plus.notification.actions

class ActionException(message: String, cause: Throwable? = null) : Exception(message, cause)
