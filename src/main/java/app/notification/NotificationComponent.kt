/*
 * Builds the notification feature's object graph by hand from an AppComponent, in the style of a
 * Dagger-generated component. Leaf providers at the bottom read a value from the parent component
 * on every get(). Factories built on them are wrapped in DoubleCheck.provider where one shared
 * instance per component is wanted. The getters and inject methods then either pull from these
 * providers or construct fresh objects directly from parentComponent. Kotlin initialises the
 * provider properties in declaration order, so each provider may only reference providers declared
 * above it; otherwise it would capture null during construction.
 */
package app.notification

import android.content.Context
import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.notification.NotificationActionService
import co.brimevio.plus.notification.NotificationAppInstaller
import co.brimevio.plus.notification.tasks.NotificationBuildTask
import co.brimevio.plus.notification.ui.PopupDialogActivity
import co.brimevio.plus.notification.ui.WebViewActivity
import co.brimevio.plus.notification.utils.ImageDownloader
import co.brimevio.plus.utils.HttpUtils
import app.config.JsonMapper
import app.config.BrimevioConfig
import app.config.network.RequestFactory
import app.core2.AppComponent
import app.messaging.upstream.PostOffice
import app.util.PackageUtils
import app.util.BrimevioStorage
import notification.action.ActionEnvironment
import app.notification.action.ActionEnvironmentFactory
import app.notification.support.ImageDownloaderProvider
import notification.support.WakeLockConfig
import app.notification.support.WakeLockConfigProvider
import app.notification.view.NotificationViewFactory
import javax.inject.Provider
import dagger.internal.DoubleCheck

/**
 * Memoised objects are shared only within one instance of this class, so two instances built on
 * the same AppComponent would hold separate schedulers, receivers and error trackers.
 */
class NotificationComponent(val parentComponent: AppComponent) : NotificationInjector {

    val contextProvider: Provider<Context> = ContextProvider(parentComponent)
    val preferencesProvider: Provider<BrimevioStorage> = PreferencesProvider(parentComponent)
    /**
     * DoubleCheck runs the factory on the first get() and returns that same NotificationSettings
     * on every later get(), with locking so that concurrent first calls still yield a single
     * instance.
     */
    val notificationSettingsProvider: Provider<NotificationSettings> =
        DoubleCheck.provider(NotificationSettingsFactory(contextProvider, preferencesProvider))
    val brimevioConfigProvider: Provider<BrimevioConfig> =
        NotificationStoreProvider(parentComponent)
    val moshiProvider: Provider<JsonMapper> = MoshiProvider(parentComponent)
    /**
     * One shared error tracker: the scheduler factory, the status reporter provider and getter,
     * and injectBuildTask all resolve to this same memoised instance.
     */
    val errorTrackerProvider: Provider<NotificationErrorTracker> =
        DoubleCheck.provider(
            NotificationErrorTrackerFactory(
                brimevioConfigProvider,
                preferencesProvider,
                moshiProvider
            )
        )
    val httpUtilsProvider: Provider<HttpUtils> = HttpUtilsProvider(parentComponent)
    /**
     * Not wrapped in DoubleCheck, so no caching is added here; it is passed to the dependencies
     * and scheduler factories but not to the imageDownloader getter.
     */
    val imageDownloaderProvider: Provider<ImageDownloader> = ImageDownloaderProvider(
        contextProvider,
        httpUtilsProvider
    )
    val dependenciesProvider: Provider<NotificationDependencies> =
        NotificationDependenciesProvider(
            contextProvider,
            notificationSettingsProvider,
            errorTrackerProvider,
            imageDownloaderProvider,
            brimevioConfigProvider,
            moshiProvider
        )
    val postOfficeProvider: Provider<PostOffice> = AppStateProvider(parentComponent)
    /**
     * Passed only to the scheduler factory; getNotificationViewFactory and injectBuildTask use the
     * notificationStatusReporter getter instead.
     */
    val notificationStatusReporterProvider: Provider<NotificationStatusReporter> =
        NotificationStatusReporterFactory(postOfficeProvider, errorTrackerProvider)
    val appInstallerDependenciesProvider: Provider<AppInstallerDependencies> = DoubleCheck.provider(
        AppInstallerDependenciesFactory(
            postOfficeProvider, notificationSettingsProvider, preferencesProvider
        )
    )
    val wakeLockConfigProvider: Provider<WakeLockConfig> =
        WakeLockConfigProvider(contextProvider)
    val requestFactoryProvider: Provider<RequestFactory> = ConfigProvider(
        parentComponent
    )
    val packageUtilsProvider: Provider<PackageUtils> = DataStoreProvider(
        parentComponent
    )
    val notificationReceiverProvider: Provider<NotificationReceiver> = DoubleCheck.provider(
        NotificationReceiverFactory(packageUtilsProvider, preferencesProvider)
    )
    val lifecycleProvider: Provider<BrimevioLifecycle> = LifecycleProvider(parentComponent)
    /**
     * Memoised scheduler taking fifteen providers; once built, it is shared by
     * getNotificationHelper, getNotificationViewFactory, getNotificationScheduler and
     * injectBuildTask.
     */
    val notificationSchedulerProvider: Provider<NotificationScheduler> =
        DoubleCheck.provider(
            NotificationSchedulerFactory(
                contextProvider,
                dependenciesProvider,
                notificationStatusReporterProvider,
                appInstallerDependenciesProvider,
                wakeLockConfigProvider,
                requestFactoryProvider,
                moshiProvider,
                notificationSettingsProvider,
                notificationReceiverProvider,
                errorTrackerProvider,
                lifecycleProvider,
                packageUtilsProvider,
                imageDownloaderProvider,
                brimevioConfigProvider,
                preferencesProvider
            )
        )
    val notificationBuilderProvider: Provider<NotificationBuilder> =
        DoubleCheck.provider(
            NotificationBuilderFactory(
                contextProvider,
                notificationSettingsProvider,
                postOfficeProvider,
                moshiProvider
            )
        )
    val actionEnvironmentProvider: Provider<ActionEnvironment> =
        DoubleCheck.provider(ActionEnvironmentFactory(moshiProvider, contextProvider))

    /**
     * Returns a new NotificationHelper on each call, but its scheduler is the memoised one, and
     * its downloader comes from the imageDownloader getter rather than from
     * imageDownloaderProvider.
     */
    override fun getNotificationHelper(): NotificationHelper {
        return NotificationHelper(notificationSchedulerProvider.get(), imageDownloader)
    }

    /**
     * Custom getter: every read constructs a new ImageDownloader from the parent's context and
     * httpUtils, so getNotificationHelper and injectPopupDialog each receive their own instance.
     */
    val imageDownloader: ImageDownloader
        get() = ImageDownloader(parentComponent.context, parentComponent.httpUtils)

    /**
     * Every read builds a new reporter that combines the parent's postOffice with the shared error
     * tracker.
     */
    val notificationStatusReporter: NotificationStatusReporter
        get() = NotificationStatusReporter(
            parentComponent.postOffice,
            errorTrackerProvider.get()
        )

    /**
     * Creates a new installer on each call; only the AppInstallerDependencies argument is shared,
     * and the remaining arguments are read from the parent at call time.
     */
    override fun getNotificationAppInstaller(): NotificationAppInstaller {

        return NotificationAppInstaller(
            parentComponent.context,
            appInstallerDependenciesProvider.get(),
            parentComponent.requestFactory,
            parentComponent.appInfoHelper,
            parentComponent.storage
        )
    }

    /**
     * Reads the parent's moshi on each call, the same source that MoshiProvider uses.
     */
    override fun getMoshi(): JsonMapper {
        return parentComponent.moshi
    }

    override fun getNotificationViewFactory(): NotificationViewFactory {
        return NotificationViewFactory(
            parentComponent.postOffice,
            notificationSchedulerProvider.get(),
            notificationStatusReporter
        )
    }

    override fun getNotificationReceiver(): NotificationReceiver {
        return notificationReceiverProvider.get()
    }

    override fun getNotificationScheduler(): NotificationScheduler {
        return notificationSchedulerProvider.get()
    }

    override fun getNotificationBuilder(): NotificationBuilder {
        return notificationBuilderProvider.get()
    }

    override fun getLifecycle(): BrimevioLifecycle {
        return parentComponent.lifecycle
    }

    /**
     * Assigns the receiver's fields directly. Its actionEnvironment and appInstaller are the
     * memoised instances, so every service injected through this component shares them.
     */
    override fun injectActionService(receiver: NotificationActionService) {
        receiver.jsonMapper = parentComponent.moshi
        receiver.context = parentComponent.context
        // Resolved from the parent component but not injected
        parentComponent.postOffice
        parentComponent.packageInfo
        receiver.actionEnvironment = actionEnvironmentProvider.get()
        receiver.appInstaller = appInstallerDependenciesProvider.get()
    }

    /**
     * The popup shares the memoised actionEnvironment but gets a fresh ImageDownloader through the
     * getter.
     */
    override fun injectPopupDialog(receiver: PopupDialogActivity) {
        receiver.jsonMapper = parentComponent.moshi
        // Resolved from the parent component but not injected
        parentComponent.context
        receiver.actionEnvironment = actionEnvironmentProvider.get()
        receiver.postOffice = parentComponent.postOffice
        receiver.imageDownloader = imageDownloader
    }

    override fun injectWebView(receiver: WebViewActivity) {
        receiver.moshi = parentComponent.moshi
        receiver.postOffice = parentComponent.postOffice
    }

    /**
     * Each injected task gets the shared scheduler and error tracker, plus its own new
     * NotificationStatusReporter.
     */
    override fun injectBuildTask(receiver: NotificationBuildTask) {
        receiver.notificationScheduler = notificationSchedulerProvider.get()
        receiver.errorTracker = errorTrackerProvider.get()
        receiver.notificationStatusReporter = notificationStatusReporter
        receiver.moshi = parentComponent.moshi
    }

    // Leaf Providers

    class LifecycleProvider(val component: AppComponent) :
        Provider<BrimevioLifecycle> {
        /**
         * No caching: each get() reads the parent's property again, so any memoisation comes from
         * the DoubleCheck wrappers above.
         */
        override fun get(): BrimevioLifecycle {
            return component.lifecycle
        }
    }

    class DataStoreProvider(val component: AppComponent) :
        Provider<PackageUtils> {
        /**
         * Returns the parent's appInfoHelper under the PackageUtils type, read afresh on every
         * get().
         */
        override fun get(): PackageUtils {
            return component.appInfoHelper
        }
    }

    class ConfigProvider(val component: AppComponent) :
        Provider<RequestFactory> {
        override fun get(): RequestFactory {
            // Returns the parent's requestFactory, which the scheduler factory receives through
            // requestFactoryProvider.
            return component.requestFactory
        }
    }

    class AppStateProvider(val component: AppComponent) :
        Provider<PostOffice> {
        override fun get(): PostOffice {
            return component.postOffice
        }
    }

    class HttpUtilsProvider(val component: AppComponent) :
        Provider<HttpUtils> {
        override fun get(): HttpUtils {
            return component.httpUtils
        }
    }

    class MoshiProvider(val component: AppComponent) :
        Provider<JsonMapper> {
        override fun get(): JsonMapper {
            return component.moshi
        }
    }

    class NotificationStoreProvider(val component: AppComponent) :
        Provider<BrimevioConfig> {
        override fun get(): BrimevioConfig {
            return component.apiConfig
        }
    }

    class PreferencesProvider(val component: AppComponent) :
        Provider<BrimevioStorage> {
        override fun get(): BrimevioStorage {
            return component.storage
        }
    }

    class ContextProvider(val component: AppComponent) : Provider<Context> {
        override fun get(): Context {
            return component.context
        }
    }
}
