/*
 * Takes only a message and has no cause parameter.
 */
package co.brimevio.plus.notification

class NotificationSoundException(message: String) : Exception(message)
