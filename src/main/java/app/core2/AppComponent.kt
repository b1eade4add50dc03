/*
 * Declares what an implementation must supply to the core module. That covers the Android context
 * and system services, messaging and serialization pieces, storage and preferences, device and
 * package details, config, sessions and lifecycle. Most members only return an object, and the two
 * enqueue calls hand tasks over. Because the interface extends ConfigMarker, any implementation
 * also counts as a ConfigMarker.
 */
package app.core2

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import app.core.ConfigManager
import app.core.DeviceInfo
import app.core.ManifestSettings
import app.core.PreferenceManager
import app.core.SessionManager
import app.core.TaskScheduler
import app.advertising.AdvertisingIdProvider
import app.config.ConfigMarker
import app.config.JsonMapper
import app.config.BrimevioConfig
import app.config.network.RequestFactory
import app.messaging.upstream.DeviceInfoProvider
import app.messaging.upstream.MessageStore
import app.messaging.upstream.PostOffice
import app.messaging.serialization.BackoffFactory
import app.messaging.serialization.JsonAdapterCache
import app.messaging.serialization.SerializerRegistry
import app.util.DeviceIdProvider
import app.util.LocationTracker
import app.util.PackageInfoProvider
import app.util.PackageUtils
import app.util.BrimevioStorage
import app.util.ScreenSize
import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.tasks.RegistrationTask
import co.brimevio.plus.tasks.UpstreamSenderTask
import co.brimevio.plus.utils.HttpUtils

/**
 * Lists what the core module can get from its container (CoreComponent). Apart from the two enqueue
 * calls, each member only returns a dependency; those that callers read are properties.
 */
interface AppComponent : ConfigMarker {
    /**
     * This is the Android Context that implementations expose to the rest of the core module.
     */
    val context: Context
    val taskScheduler: TaskScheduler
    /**
     * This is the same PostOffice type that MessageDispatcher keeps for upstream messaging.
     */
    val postOffice: PostOffice
    fun messageStore(): MessageStore
    fun jsonAdapterCache(): JsonAdapterCache
    fun backoffFactory(): BackoffFactory
    val serializerRegistry: SerializerRegistry
    val requestFactory: RequestFactory
    val httpUtils: HttpUtils
    fun locationTracker(): LocationTracker

    val apiConfig: BrimevioConfig
    val moshi: JsonMapper
    val appInfoHelper: PackageUtils
    fun preferenceManager(): PreferenceManager
    val storage: BrimevioStorage
    fun sharedPreferences(): SharedPreferences
    fun screenSize(): ScreenSize
    fun manifestSettings(): ManifestSettings
    val packageInfo: PackageInfoProvider
    fun deviceIdProvider(): DeviceIdProvider
    fun advertisingIdProvider(): AdvertisingIdProvider
    fun deviceInfoProvider(): DeviceInfoProvider
    val deviceInfo: DeviceInfo
    fun telephonyManager(): TelephonyManager
    fun configManager(): ConfigManager
    fun sessionManager(): SessionManager
    val lifecycle: BrimevioLifecycle

    /**
     * Gives the RegistrationTask to the implementation to schedule. The call returns nothing, so
     * callers cannot see when the task runs or whether it runs at all.
     */
    fun enqueueRegistration(registrationTask: RegistrationTask)
    /**
     * Gives the UpstreamSenderTask to the implementation to schedule. As with registration, the
     * call reports no result.
     */
    fun enqueueUpstreamSender(senderTask: UpstreamSenderTask)
}
