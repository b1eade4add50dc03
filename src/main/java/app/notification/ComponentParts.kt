/*
 * Builds the notification parts on demand through javax.inject.Provider factories: each get()
 * calls get() on every provider it holds and passes the results by position to a constructor, so
 * every call returns a new instance. The factories chain, because the scheduler factory takes
 * providers for the dependency holders, the status reporter and the receiver, and these may be the
 * factories here. No provider caches, so two parts share one settings or error tracker only if the
 * providers given return the same object. The four holder classes take plain constructor
 * parameters, not properties, so they keep none of them.
 */
package app.notification

import android.content.Context
import app.config.BrimevioConfig
import app.config.JsonMapper
import app.config.network.RequestFactory
import app.messaging.upstream.PostOffice
import app.util.BrimevioStorage
import app.util.PackageUtils
import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.notification.utils.ImageDownloader
import javax.inject.Provider
import notification.support.WakeLockConfig

// The parts NotificationComponent wires that the notification's build and actions call no member of,
// and the factories that build its parts from their providers.

class NotificationDependencies(context: Context, settings: NotificationSettings, errorTracker: NotificationErrorTracker,
                               imageDownloader: ImageDownloader, config: BrimevioConfig, moshi: JsonMapper)

class AppInstallerDependencies(postOffice: PostOffice, settings: NotificationSettings, storage: BrimevioStorage)

class NotificationReceiver(packageUtils: PackageUtils, storage: BrimevioStorage)

class NotificationHelper(scheduler: NotificationScheduler, imageDownloader: ImageDownloader)

/**
 * NotificationSettings keeps only the Context, a fixed channel id and a live enabled check, so one
 * instance per get() acts the same as a shared one.
 */
class NotificationSettingsFactory(private val context: Provider<Context>, private val storage: Provider<BrimevioStorage>) : Provider<NotificationSettings> {
    override fun get() = NotificationSettings(context.get(), storage.get())
}

class NotificationErrorTrackerFactory(private val config: Provider<BrimevioConfig>, private val storage: Provider<BrimevioStorage>,
                                      private val moshi: Provider<JsonMapper>) : Provider<NotificationErrorTracker> {
    override fun get() = NotificationErrorTracker(config.get(), storage.get(), moshi.get())
}

class NotificationDependenciesProvider(private val context: Provider<Context>, private val settings: Provider<NotificationSettings>,
                                       private val errorTracker: Provider<NotificationErrorTracker>, private val imageDownloader: Provider<ImageDownloader>,
                                       private val config: Provider<BrimevioConfig>, private val moshi: Provider<JsonMapper>) : Provider<NotificationDependencies> {
    override fun get() = NotificationDependencies(context.get(), settings.get(), errorTracker.get(), imageDownloader.get(), config.get(), moshi.get())
}

/**
 * If errorTracker is NotificationErrorTrackerFactory, this reporter and NotificationDependencies
 * each get their own tracker.
 */
class NotificationStatusReporterFactory(private val postOffice: Provider<PostOffice>,
                                        private val errorTracker: Provider<NotificationErrorTracker>) : Provider<NotificationStatusReporter> {
    override fun get() = NotificationStatusReporter(postOffice.get(), errorTracker.get())
}

class AppInstallerDependenciesFactory(private val postOffice: Provider<PostOffice>, private val settings: Provider<NotificationSettings>,
                                      private val storage: Provider<BrimevioStorage>) : Provider<AppInstallerDependencies> {
    override fun get() = AppInstallerDependencies(postOffice.get(), settings.get(), storage.get())
}

class NotificationReceiverFactory(private val packageUtils: Provider<PackageUtils>, private val storage: Provider<BrimevioStorage>) : Provider<NotificationReceiver> {
    override fun get() = NotificationReceiver(packageUtils.get(), storage.get())
}

/**
 * The arguments follow NotificationScheduler's constructor order, so adding or moving a parameter
 * there needs the same change in get() below. One get() here also runs get() on the dependencies,
 * statusReporter, appInstallerDependencies and receiver providers, and each of those may build its
 * own parts.
 */
class NotificationSchedulerFactory(
        private val context: Provider<Context>, private val dependencies: Provider<NotificationDependencies>,
        private val statusReporter: Provider<NotificationStatusReporter>, private val appInstallerDependencies: Provider<AppInstallerDependencies>,
        private val wakeLockConfig: Provider<WakeLockConfig>, private val requestFactory: Provider<RequestFactory>,
        private val moshi: Provider<JsonMapper>, private val settings: Provider<NotificationSettings>,
        private val receiver: Provider<NotificationReceiver>, private val errorTracker: Provider<NotificationErrorTracker>,
        private val lifecycle: Provider<BrimevioLifecycle>, private val packageUtils: Provider<PackageUtils>,
        private val imageDownloader: Provider<ImageDownloader>, private val config: Provider<BrimevioConfig>,
        private val storage: Provider<BrimevioStorage>
) : Provider<NotificationScheduler> {
    override fun get() = NotificationScheduler(context.get(), dependencies.get(), statusReporter.get(), appInstallerDependencies.get(),
            wakeLockConfig.get(), requestFactory.get(), moshi.get(), settings.get(), receiver.get(), errorTracker.get(), lifecycle.get(),
            packageUtils.get(), imageDownloader.get(), config.get(), storage.get())
}

/**
 * Each builder may hold a different settings instance, but all of them create and post to the same
 * fixed channel id.
 */
class NotificationBuilderFactory(private val context: Provider<Context>, private val settings: Provider<NotificationSettings>,
                                 private val postOffice: Provider<PostOffice>, private val moshi: Provider<JsonMapper>) : Provider<NotificationBuilder> {
    override fun get() = NotificationBuilder(context.get(), settings.get(), postOffice.get(), moshi.get())
}
