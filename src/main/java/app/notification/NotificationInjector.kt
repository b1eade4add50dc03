/*
 * Declares the notification feature's entry points. Getters hand out graph objects, and inject
 * methods set fields on a service, activities and a build task that were already created
 * elsewhere.
 */
package app.notification

import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.notification.NotificationActionService
import co.brimevio.plus.notification.NotificationAppInstaller
import co.brimevio.plus.notification.tasks.NotificationBuildTask
import co.brimevio.plus.notification.ui.PopupDialogActivity
import co.brimevio.plus.notification.ui.WebViewActivity
import app.config.ConfigMarker
import app.config.JsonMapper
import app.notification.view.NotificationViewFactory

interface NotificationInjector : ConfigMarker {

    fun getNotificationHelper(): NotificationHelper

    fun getNotificationAppInstaller(): NotificationAppInstaller

    fun getMoshi(): JsonMapper

    fun getNotificationViewFactory(): NotificationViewFactory

    fun getNotificationReceiver(): NotificationReceiver

    fun getNotificationScheduler(): NotificationScheduler

    fun getNotificationBuilder(): NotificationBuilder

    fun getLifecycle(): BrimevioLifecycle

    /**
     * Each inject method writes into the object passed in rather than returning one, so it must
     * run before that object reads the injected fields.
     */
    fun injectActionService(actionService: NotificationActionService)

    fun injectPopupDialog(activity: PopupDialogActivity)

    fun injectWebView(activity: WebViewActivity)

    fun injectBuildTask(task: NotificationBuildTask)
}
