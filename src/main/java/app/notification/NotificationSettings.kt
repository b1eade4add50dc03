/*
 * One fixed channel id serves every notification, and notificationsEnabled asks the system afresh
 * on each read.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.util.BrimevioStorage

/** The SDK's notification channel, and whether the user lets the app post notifications. */
class NotificationSettings(private val context: Context, storage: BrimevioStorage) {
    val channelId = "brimevio"

    val notificationsEnabled get() = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun createChannel() {
        // Below O channels do not exist and nothing is done. build calls this every time, which
        // registers the same id again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)!!
                    .createNotificationChannel(NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_DEFAULT))
        }
    }
}
