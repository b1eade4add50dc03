/*
 * Bundles a notification, Android context and JSON mapper for action handlers.
 */
package notification.action

import android.content.Context
import app.config.JsonMapper
import app.config.ServiceLocator
import app.notification.NotificationInjector
import co.brimevio.plus.notification.actions.ActionException
import co.brimevio.plus.notification.messages.downstream.NotificationMessage

class ActionContext(
        val notification: NotificationMessage,
        val context: Context,
        val moshi: JsonMapper) {

    /**
     * Resolved from the service locator on first access, throwing ActionException if absent;
     * Kotlin lazy retries a failed lookup on the next access.
     */
    val notifComponent: NotificationInjector by lazy {
        ServiceLocator.instance[NotificationInjector::class.java]
                ?: throw ActionException("Unable to obtain Notification Component in action")
    }
}
