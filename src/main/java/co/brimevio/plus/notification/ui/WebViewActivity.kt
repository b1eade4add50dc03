/*
 * Loads the URL from EXTRA_URL into the layout's WebView. Injection is skipped when no
 * NotificationInjector is registered.
 */
package co.brimevio.plus.notification.ui

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import app.config.JsonMapper
import app.config.ServiceLocator
import app.messaging.upstream.PostOffice
import app.notification.NotificationInjector
import project.controller.R

/** Shows the page a WebViewAction names. */
class WebViewActivity : Activity() {
    lateinit var moshi: JsonMapper
    lateinit var postOffice: PostOffice

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ServiceLocator.instance[NotificationInjector::class.java]?.injectWebView(this)
        setContentView(R.layout.brimevio_webview)
        // A missing extra throws at !! and ends onCreate.
        findViewById<WebView>(R.id.brimevio_webview)!!.loadUrl(intent.getStringExtra(EXTRA_URL)!!)
    }

    companion object {
        /**
         * WebViewAction puts the URL under this key.
         */
        const val EXTRA_URL = "brimevio_url"
    }
}
