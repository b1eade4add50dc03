/*
 * Receives sentry config messages from the post office and copies their fields into the SDK
 * config. listenForMessages must be called to register the handler. After that, each delivered
 * SentryConfigMessage runs ConfigMessageHandler, which writes only the fields that are present.
 */
package app.sentry.dispatch

import app.config.BrimevioConfig
import app.messaging.upstream.PostOffice
import app.util.config.ConfigValue
import co.brimevio.plus.sentry.messages.downstream.SentryConfigMessage
import common.utils.CryptUtils

class SentryMessageDispatcher(
        private val postOffice: PostOffice,
        private val sdkConfig: BrimevioConfig
) {

    fun listenForMessages() {
        postOffice.registerConfigHandler(SentryConfigMessage::class, ConfigMessageHandler(this))
    }

    // Stores the values received in a sentry config message
    private class ConfigMessageHandler(val dispatcher: SentryMessageDispatcher) : (SentryConfigMessage) -> Unit {
        override fun invoke(cfg: SentryConfigMessage) {
            dispatcher.sdkConfig.apply {
                // A null field is skipped, so its key keeps whatever value the config already
                // holds. The level is stored with ConfigValue as its type. The report interval
                // goes through CryptUtils.fromHours and is stored as its inMillis value.
                cfg.enabled?.let { put("sentry_enabled", it)}
                cfg.dsn?.let { put("sentry_dsn", it) }
                cfg.level?.let { put("sentry_level", ConfigValue::class.java, it) }
                cfg.reportInterval?.let { put("sentry_report_interval",
                        CryptUtils.fromHours(it.toLong()).inMillis) }
            }
        }
    }

}
