/*
 * Binds ReflectiveJsonAdapter to each notification action class in this package, so each adapter
 * needs only a Moshi to be built.
 */
package co.brimevio.plus.notification.actions

import co.brimevio.plus.utils.moshi.ReflectiveJsonAdapter
import com.squareup.moshi.Moshi

// The adapters notification/action/*AdapterFactory build, one for each action.

class AppActionJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<AppAction>(moshi, AppAction::class.java)

/**
 * Every line here follows one pattern: the adapter's name is the action class's name plus
 * JsonAdapter, and that class is passed in as the type to read and write.
 */
class CafeBazaarRateActionJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<CafeBazaarRateAction>(moshi, CafeBazaarRateAction::class.java)

class DialogActionJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<DialogAction>(moshi, DialogAction::class.java)

class DismissActionJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<DismissAction>(moshi, DismissAction::class.java)

class DownloadAndWebViewActionJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<DownloadAndWebViewAction>(moshi, DownloadAndWebViewAction::class.java)

class DownloadAppActionJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<DownloadAppAction>(moshi, DownloadAppAction::class.java)

class FallbackActionJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<FallbackAction>(moshi, FallbackAction::class.java)

class IntentActionJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<IntentAction>(moshi, IntentAction::class.java)

class UrlActionJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<UrlAction>(moshi, UrlAction::class.java)

class UserActivityActionJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<UserActivityAction>(moshi, UserActivityAction::class.java)

class WebViewActionJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<WebViewAction>(moshi, WebViewAction::class.java)
