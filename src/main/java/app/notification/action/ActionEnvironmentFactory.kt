/*
 * Supplies a new ActionEnvironment on every get(), built from what the JsonMapper and Context
 * providers return.
 */
package app.notification.action

import android.content.Context
import app.config.JsonMapper
import javax.inject.Provider
import notification.action.ActionEnvironment

class ActionEnvironmentFactory(private val moshi: Provider<JsonMapper>, private val context: Provider<Context>) : Provider<ActionEnvironment> {
    override fun get() = ActionEnvironment(moshi.get(), context.get())
}
