/*
 * A function object that takes a Moshi.Builder and registers this module's adapters on it. It must
 * be applied before the builder's build() call, or the adapters have no effect on the resulting
 * Moshi. Notification actions are decoded polymorphically: a runtime factory picks the concrete
 * ActionHandler class from each JSON object's "type" value. Each subtype gets its own adapter
 * factory.
 */
package app.core

import co.brimevio.plus.BackoffPolicyAdapter
import co.brimevio.plus.notification.actions.*
import co.brimevio.plus.messaging.ResponseMessage
import co.brimevio.plus.messaging.UpstreamMessageState
import co.brimevio.plus.utils.NetworkType
import co.brimevio.plus.utils.moshi.RuntimeJsonAdapterFactory
import com.squareup.moshi.Moshi
import notification.action.*

object MoshiAdaptersInitializer : (Moshi.Builder) -> Unit {

    override fun invoke(builder: Moshi.Builder) {
        // Moshi consults added factories and adapters in the order they are added, ahead of its
        // built-ins, so this factory gets the first chance at every type it claims.
        builder.add(MessageAdapterFactory)
        builder.add(ResponseMessage.Status.Adapter())
        builder.add(UpstreamMessageState.Adapter())
        builder.add(NetworkType.Adapter())
        builder.add(BackoffPolicyAdapter())
        // A notification's actions, each by its "type".
        builder.add(RuntimeJsonAdapterFactory.of(ActionHandler::class.java, "type").apply {
            // apply registers every label before builder.add receives the factory; each label is
            // the exact string expected in the JSON "type" field.
            registerSubtype("app", AppAction::class.java, AppActionAdapterFactory)
            registerSubtype("cafe_bazaar_rate", CafeBazaarRateAction::class.java, CafeBazaarRateActionAdapterFactory)
            registerSubtype("dialog", DialogAction::class.java, DialogActionAdapterFactory)
            registerSubtype("dismiss", DismissAction::class.java, DismissActionAdapterFactory)
            registerSubtype("download_and_webview", DownloadAndWebViewAction::class.java, DownloadAndWebViewActionAdapterFactory)
            registerSubtype("download_app", DownloadAppAction::class.java, DownloadAppActionAdapterFactory)
            registerSubtype("fallback", FallbackAction::class.java, FallbackActionAdapterFactory)
            registerSubtype("intent", IntentAction::class.java, IntentActionAdapterFactory)
            registerSubtype("url", UrlAction::class.java, UrlActionAdapterFactory)
            registerSubtype("user_activity", UserActivityAction::class.java, UserActivityActionAdapterFactory)
            registerSubtype("webview", WebViewAction::class.java, WebViewActionAdapterFactory)
        })
    }
}
