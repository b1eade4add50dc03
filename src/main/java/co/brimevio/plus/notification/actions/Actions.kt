package co.brimevio.plus.notification.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import app.util.log.Logger
import co.brimevio.plus.notification.messages.downstream.NotificationMessageJsonAdapter
import co.brimevio.plus.notification.ui.PopupDialogActivity
import co.brimevio.plus.notification.ui.WebViewActivity
import com.squareup.moshi.Json
import notification.action.ActionContext
import notification.action.ActionHandler

// The actions a notification, its buttons and its dialogs run (NotificationActionService), by the
// "type" MoshiAdaptersInitializer gives each.

/** Starts [intent] as a new task; an ActionException when no activity takes it. */
private fun ActionContext.start(intent: Intent) {
    try {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        throw ActionException("No activity for $intent", e)
    }
}

/** Opens the app. */
class AppAction : ActionHandler {
    override fun execute(actionContext: ActionContext) = actionContext.start(
            actionContext.context.packageManager.getLaunchIntentForPackage(actionContext.context.packageName)
                    ?: throw ActionException("The app has no launcher activity"))
}

/** Opens the app's page in the Cafe Bazaar store, to rate it. */
class CafeBazaarRateAction : ActionHandler {
    override fun execute(actionContext: ActionContext) = actionContext.start(
            Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=${actionContext.context.packageName}")).setPackage("com.farsitel.bazaar"))
}

/** Shows a dialog (PopupDialogActivity); its OK button runs [okAction]. */
class DialogAction(
        val title: String,
        val content: String,
        @Json(name = "image_url") val imageUrl: String? = null,
        @Json(name = "ok_text") val okText: String? = null,
        @Json(name = "ok_action") val okAction: ActionHandler? = null,
        @Json(name = "cancel_text") val cancelText: String? = null
) : ActionHandler {
    override fun execute(actionContext: ActionContext) = actionContext.start(Intent(actionContext.context, PopupDialogActivity::class.java)
            .putExtra(PopupDialogActivity.EXTRA_MESSAGE, NotificationMessageJsonAdapter(actionContext.moshi.moshi).toJson(actionContext.notification))
            .putExtra(PopupDialogActivity.EXTRA_DIALOG, actionContext.moshi.adapter(ActionHandler::class.java).toJson(this)))
}

/** Takes the notification away. */
class DismissAction : ActionHandler {
    override fun execute(actionContext: ActionContext) =
            NotificationManagerCompat.from(actionContext.context).cancel(actionContext.notification.messageId, 0)
}

/** Downloads the app at [url] and asks to install it (NotificationAppInstaller). */
class DownloadAppAction(val url: String, @Json(name = "package_name") val packageName: String) : ActionHandler {
    override fun execute(actionContext: ActionContext) =
            actionContext.notifComponent.getNotificationAppInstaller().install(url, packageName)
}

/** Shows [webViewUrl] (WebViewActivity) while the app at [url] downloads, then asks to install it. */
class DownloadAndWebViewAction(
        val url: String,
        @Json(name = "package_name") val packageName: String,
        @Json(name = "webview_url") val webViewUrl: String
) : ActionHandler {
    override fun execute(actionContext: ActionContext) {
        WebViewAction(webViewUrl).execute(actionContext)
        DownloadAppAction(url, packageName).execute(actionContext)
    }
}

/** Runs [action], and [fallback] when it fails. */
class FallbackAction(val action: ActionHandler, val fallback: ActionHandler) : ActionHandler {
    override fun execute(actionContext: ActionContext) {
        try {
            action.execute(actionContext)
        } catch (e: Exception) {
            Logger.warn("Notification", "Action failed, running its fallback", e)
            fallback.execute(actionContext)
        }
    }
}

/** Starts an activity by intent action, with [data] and [packageName] if given. */
class IntentAction(val action: String, val data: String? = null, @Json(name = "package_name") val packageName: String? = null) : ActionHandler {
    override fun execute(actionContext: ActionContext) = actionContext.start(
            Intent(action).apply { this@IntentAction.data?.let { setData(Uri.parse(it)) }; this@IntentAction.packageName?.let { setPackage(it) } })
}

/** Opens [url] in the app that views it. */
class UrlAction(val url: String) : ActionHandler {
    override fun execute(actionContext: ActionContext) = actionContext.start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** Opens the app's [activity] (a class name) with [extras]. */
class UserActivityAction(val activity: String, val extras: Map<String, String> = emptyMap()) : ActionHandler {
    override fun execute(actionContext: ActionContext) = actionContext.start(
            Intent().setClassName(actionContext.context.packageName, activity).apply { this@UserActivityAction.extras.forEach { (key, value) -> putExtra(key, value) } })
}

/** Shows [url] in the SDK's WebViewActivity. */
class WebViewAction(val url: String) : ActionHandler {
    override fun execute(actionContext: ActionContext) = actionContext.start(
            Intent(actionContext.context, WebViewActivity::class.java).putExtra(WebViewActivity.EXTRA_URL, url))
}
