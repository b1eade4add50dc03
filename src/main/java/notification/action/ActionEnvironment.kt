/*
 * Pairs a JSON mapper with an Android context; no behavior.
 */
package notification.action

import android.content.Context
import app.config.JsonMapper

class ActionEnvironment (
        val moshi: JsonMapper,
        val context: Context)
