/*
 * Holds a context and a fixed wake-lock tag string.
 */
package notification.support

import android.content.Context

class WakeLockConfig(
        val context: Context
) {
    val wakeLockTag = "co.brimevio.plus.WAKE_LOCK"
}
