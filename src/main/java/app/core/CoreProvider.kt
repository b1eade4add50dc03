package app.core

import android.app.Application
import android.content.Context
import app.analytics.goal.GoalManager
import app.analytics.goal.GoalNameResolver
import app.analytics.goal.GoalStore
import app.analytics.messages.MessageDispatcher
import app.analytics.session.GoalTypeRegistrar
import app.config.JsonMapper
import app.config.ServiceLocator
import app.core2.AppComponent
import app.core2.CoreComponent
import app.dranorio.DranorioModule
import app.dranorio.MoshiSetup
import app.messaging.upstream.ConfigMessage
import app.notification.NotificationComponent
import app.notification.NotificationInjector
import app.sentry.dispatch.SentryMessageDispatcher
import app.session.SessionIdProvider
import app.util.BaseContentProvider
import app.util.CrashHandler
import app.util.log.Logger
import co.brimevio.plus.analytics.messages.downstream.NewGoalMessage
import co.brimevio.plus.analytics.messages.downstream.RemoveGoalMessage
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import com.squareup.moshi.Moshi

/**
 * Starts the SDK with the app: Android creates the manifest's content providers before the
 * Application's onCreate, and BaseContentProvider runs initialize then.
 */
class CoreProvider : BaseContentProvider() {
    override fun initialize(context: Context) {
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(Thread.getDefaultUncaughtExceptionHandler()))
        // Moshi is configured first: the component's parts take their adapters from it as they are built.
        val jsonMapper = JsonMapper()
        moshiConfigurers.forEach { jsonMapper.configure(it) }
        val component = CoreComponent(context.applicationContext, jsonMapper)
        ServiceLocator.instance[AppComponent::class.java] = component
        // Notification messages are built and posted by the notification component's scheduler.
        val notifications = NotificationComponent(component)
        ServiceLocator.instance[NotificationInjector::class.java] = notifications
        component.serializerRegistry.register(NotificationMessage.Parser(), notifications.getNotificationScheduler()::onMessage)
        ServiceLocator.instance[DranorioModule.GeofenceComponent::class.java] = DranorioModule.GeofenceComponent(context, component.storage, component.serializerRegistry)
        component.postOffice.restore()
        SentryMessageDispatcher(component.postOffice, component.apiConfig).listenForMessages()
        component.serializerRegistry.register(ConfigMessage.Parser(), component.postOffice::handleConfig)
        val goalManager = GoalManager(GoalStore(component.storage, GoalNameResolver(component.appInfoHelper)),
                component.postOffice, SessionIdProvider(component.storage))
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(goalManager)
        val goalMessages = MessageDispatcher(component.postOffice, goalManager)
        component.serializerRegistry.register(NewGoalMessage.Parser(), MessageDispatcher.NewGoalMessageHandler(goalMessages))
        component.serializerRegistry.register(RemoveGoalMessage.Parser(), MessageDispatcher.RemoveGoalMessageHandler(goalMessages))
        component.lifecycle.postInitRelay.accept(true)
        Logger.info("Core", "Brimevio SDK started", "Component" to component.javaClass.name)
    }

    companion object {
        /** What configures the SDK's Moshi, in order; the SDK's other parts add theirs (MoshiSetup, GoalTypeRegistrar). */
        val moshiConfigurers = mutableListOf<(Moshi.Builder) -> Unit>(MoshiAdaptersInitializer, MoshiSetup, GoalTypeRegistrar)

        /** The running SDK's component, or null with [message] logged while it has not started. */
        internal fun componentOrLog(message: String): AppComponent? =
                ServiceLocator.get(AppComponent::class.java) ?: null.also { Logger.warn("Core", "$message: the SDK has not started") }
    }
}
