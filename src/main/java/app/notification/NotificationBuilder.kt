/*
 * build runs in a fixed order. It ensures the channel first, then gives the builder its texts,
 * icon, optional picture, a body intent and one intent per button, each intent made by
 * actionIntent. actionIntent writes the whole message and the chosen action as JSON extras, so
 * NotificationActionService gets everything it acts on from the intent.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import app.config.JsonMapper
import app.messaging.upstream.PostOffice
import co.brimevio.plus.notification.NotificationActionService
import co.brimevio.plus.notification.actions.AppAction
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import co.brimevio.plus.notification.messages.downstream.NotificationMessageJsonAdapter
import notification.action.ActionHandler
import notification.support.IconResolver

/** Makes the Android notification for a message: its texts, icon, picture, and its actions as intents to NotificationActionService. */
class NotificationBuilder(
        private val context: Context,
        private val settings: NotificationSettings,
        postOffice: PostOffice,
        private val jsonMapper: JsonMapper
) {
    fun build(message: NotificationMessage, image: Bitmap?): Notification {
        settings.createChannel()
        // A name IconResolver does not find gives the app's own icon.
        val icon = IconResolver.getIconResourceId(context, message.icon).takeIf { it != 0 } ?: context.applicationInfo.icon
        // The one-argument builder serves Android below O, which has no channels. A message
        // without an action gets a default AppAction on the body, at request index 0.
        @Suppress("DEPRECATION")
        val builder = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(context, settings.channelId) else Notification.Builder(context))
                .setSmallIcon(icon)
                .setContentTitle(message.title)
                .setContentText(message.content)
                .setAutoCancel(true)
                .setContentIntent(actionIntent(message, message.action ?: AppAction(), 0))
        image?.let { builder.setLargeIcon(it).setStyle(Notification.BigPictureStyle().bigPicture(it)) }
        // Buttons take indexes 1, 2 and up, so none reuses the body's request code.
        @Suppress("DEPRECATION")
        message.buttons.forEachIndexed { i, button -> builder.addAction(0, button.text, actionIntent(message, button.action, i + 1)) }
        return builder.build()
    }

    private fun actionIntent(message: NotificationMessage, action: ActionHandler, index: Int): PendingIntent {
        val intent = Intent(context, NotificationActionService::class.java)
                .putExtra(NotificationActionService.EXTRA_MESSAGE, NotificationMessageJsonAdapter(jsonMapper.moshi).toJson(message))
                .putExtra(NotificationActionService.EXTRA_ACTION, jsonMapper.adapter(ActionHandler::class.java).toJson(action))
        // The request code is the hash of "messageId/index", e.g. "7/1" for message 7's first
        // button, which keeps the PendingIntents of different actions apart. FLAG_UPDATE_CURRENT
        // puts new extras on a pair that is built again later.
        return PendingIntent.getService(context, "${message.messageId}/$index".hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
