/*
 * Builds each SDK service from the app context and the JSON mapper, and wires the services to one
 * another. Properties are created once, top to bottom, when the component is constructed, so each
 * one may use only the properties declared above it. The functions below return a new object on
 * each call, except messageStore() and sharedPreferences(), which return shared instances.
 */
package app.core2

import android.content.Context
import android.telephony.TelephonyManager
import app.advertising.AdvertisingIdProvider
import app.config.BrimevioConfig
import app.config.ConfigStore
import app.config.JsonMapper
import app.config.network.RequestFactory
import app.core.ConfigManager
import app.core.DeviceInfo
import app.core.ManifestSettings
import app.core.PreferenceManager
import app.core.SessionManager
import app.core.TaskScheduler
import app.messaging.serialization.BackoffFactory
import app.messaging.serialization.JsonAdapterCache
import app.messaging.serialization.SerializerRegistry
import app.messaging.upstream.DeviceInfoProvider
import app.messaging.upstream.HttpCourier
import app.messaging.upstream.MessageStore
import app.messaging.upstream.PostOffice
import app.util.BrimevioStorage
import app.util.DeviceIdProvider
import app.util.LocationTracker
import app.util.PackageInfoProvider
import app.util.PackageUtils
import app.util.ScreenSize
import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.tasks.RegistrationTask
import co.brimevio.plus.tasks.UpstreamSenderTask
import co.brimevio.plus.utils.HttpUtils

/** The SDK's one AppComponent, built by CoreProvider at the app's start over the configured [moshi]. */
internal class CoreComponent(override val context: Context, override val moshi: JsonMapper) : AppComponent {
    /**
     * Its config lives in its own private preferences file. It must exist before the message store
     * below, which takes it.
     */
    override val apiConfig = BrimevioConfig(ConfigStore(context.getSharedPreferences("brimevio_config", Context.MODE_PRIVATE)), moshi)
    override val storage = BrimevioStorage(context, moshi)
    override val appInfoHelper = PackageUtils(context)
    override val httpUtils = HttpUtils()
    override val requestFactory = RequestFactory()
    /**
     * Private, yet it is the same instance that messageStore() returns and that PostOffice keeps
     * as its store.
     */
    private val messageStore = MessageStore(moshi, apiConfig, context)
    /**
     * PostOffice subscribes its event and trigger streams in its constructor, so the upstream
     * queue is live as soon as this line runs.
     */
    override val postOffice = PostOffice(messageStore, HttpCourier(httpUtils, requestFactory, moshi))
    override val lifecycle = BrimevioLifecycle()
    override val serializerRegistry = SerializerRegistry(moshi, postOffice)
    override val deviceInfo = DeviceInfo(storage, postOffice)
    /**
     * Reads the saved tags from storage.preferences once, here; later changes go through its tags
     * map and saveTags().
     */
    override val taskScheduler = TaskScheduler(storage.preferences)
    override val packageInfo = PackageInfoProvider()

    override fun messageStore() = messageStore
    override fun jsonAdapterCache() = JsonAdapterCache()
    override fun backoffFactory() = BackoffFactory()
    override fun locationTracker() = LocationTracker()
    override fun preferenceManager() = PreferenceManager()
    /**
     * The same preferences object the task scheduler reads its tags from.
     */
    override fun sharedPreferences() = storage.preferences
    override fun screenSize() = ScreenSize(context)
    override fun manifestSettings() = ManifestSettings(appInfoHelper)
    override fun deviceIdProvider() = DeviceIdProvider()
    override fun advertisingIdProvider() = AdvertisingIdProvider()
    override fun deviceInfoProvider() = DeviceInfoProvider()
    override fun telephonyManager() = context.getSystemService(TelephonyManager::class.java)!!
    override fun configManager() = ConfigManager()
    override fun sessionManager() = SessionManager()
    override fun enqueueRegistration(registrationTask: RegistrationTask) {}
    override fun enqueueUpstreamSender(senderTask: UpstreamSenderTask) {}
}
