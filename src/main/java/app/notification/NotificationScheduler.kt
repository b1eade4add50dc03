package app.notification

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.config.BrimevioConfig
import app.config.JsonMapper
import app.config.SchedulerProvider
import app.config.ServiceLocator
import app.config.network.RequestFactory
import app.time.seconds
import app.util.BrimevioStorage
import app.util.PackageUtils
import app.util.TimeSpan
import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import co.brimevio.plus.notification.tasks.NotificationBuildTask
import co.brimevio.plus.notification.utils.ImageDownloader
import common.utils.subscribeLogged
import notification.support.WakeLockConfig
import java.util.concurrent.TimeUnit

/**
 * Takes the notification messages that arrive (SerializerRegistry), builds each on the SDK's thread
 * once the SDK has started (NotificationBuildTask) and posts it.
 */
class NotificationScheduler(
        private val context: Context,
        dependencies: NotificationDependencies,
        private val statusReporter: NotificationStatusReporter,
        appInstallerDependencies: AppInstallerDependencies,
        wakeLockConfig: WakeLockConfig,
        requestFactory: RequestFactory,
        moshi: JsonMapper,
        private val settings: NotificationSettings,
        receiver: NotificationReceiver,
        errorTracker: NotificationErrorTracker,
        private val lifecycle: BrimevioLifecycle,
        packageUtils: PackageUtils,
        val imageDownloader: ImageDownloader,
        config: BrimevioConfig,
        storage: BrimevioStorage
) {
    /** A notification message arrived: it is built, unless the user turned the app's notifications off. */
    fun onMessage(message: NotificationMessage) {
        if (settings.notificationsEnabled) schedule(message)
        else statusReporter.reportMessageStatus(message, NotificationStatus.APP_DISABLED)
    }

    /** Builds and posts [message] after [delay], once the SDK has started. */
    fun schedule(message: NotificationMessage, delay: TimeSpan = seconds(0)) {
        lifecycle.postInitRelay.filter { it }.firstElement().subscribe {
            val injector = ServiceLocator.instance[NotificationInjector::class.java]!!
            val task = NotificationBuildTask(message, injector.getNotificationBuilder()).also(injector::injectBuildTask)
            SchedulerProvider.cpuThread.scheduleDirect(task, delay.inMillis, TimeUnit.MILLISECONDS)
        }
    }

    /** Shows [notification] under [message]'s id and plays its sound. */
    fun publish(message: NotificationMessage, notification: Notification) {
        NotificationManagerCompat.from(context).notify(message.messageId, 0, notification)
        message.soundUrl?.let { NotificationSoundPlayer(it, seconds(5)).play().subscribeLogged("Notification") }
    }
}
