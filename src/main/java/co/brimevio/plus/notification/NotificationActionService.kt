/*
 * Handles a start intent that carries a notification message and an action, both as JSON. Once the
 * injector fills its fields, it parses both, runs the action's callable on the cpu scheduler, and
 * stops itself for that start id when the callable ends, whether it succeeds or fails.
 */
package co.brimevio.plus.notification

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import app.config.JsonMapper
import app.config.SchedulerProvider
import app.config.ServiceLocator
import app.notification.AppInstallerDependencies
import app.notification.NotificationInjector
import co.brimevio.plus.notification.messages.downstream.NotificationMessageJsonAdapter
import common.utils.subscribeLogged
import notification.action.ActionContext
import notification.action.ActionEnvironment
import notification.action.ActionHandler

/** Runs the action of a notification, or of one of its buttons, that the user clicked (NotificationBuilder's intents). */
class NotificationActionService : Service() {
    lateinit var jsonMapper: JsonMapper
    lateinit var context: Context
    lateinit var actionEnvironment: ActionEnvironment
    lateinit var appInstaller: AppInstallerDependencies

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val injector = ServiceLocator.instance[NotificationInjector::class.java]
        // With no NotificationInjector registered or no intent, there is nothing to run, so this
        // start ends at once.
        if (injector == null || intent == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        // Must come before the parsing below, which needs the jsonMapper set here.
        injector.injectActionService(this)
        // Both extras are required: a missing extra or JSON that reads as null throws here.
        val message = NotificationMessageJsonAdapter(jsonMapper.moshi).fromJson(intent.getStringExtra(EXTRA_MESSAGE)!!)!!
        val action = jsonMapper.adapter(ActionHandler::class.java).fromJson(intent.getStringExtra(EXTRA_ACTION)!!)!!
        // An action that fails (a refused download, no app for its intent) is logged.
        action.createCallable(ActionContext(message, context, jsonMapper))
                .subscribeOn(SchedulerProvider.cpuThread)
                .doFinally { stopSelf(startId) }
                .subscribeLogged("Notification")
        // Not sticky, so the system does not restart the service with a null intent.
        return START_NOT_STICKY
    }

    companion object {
        const val EXTRA_MESSAGE = "brimevio_message"
        const val EXTRA_ACTION = "brimevio_action"
    }
}
