/*
 * Declares two Context hooks, one before and one after initialization.
 */
package app.config

import android.content.Context

abstract class ConfigInitializer {
	abstract fun preInitialize(context: Context)
	abstract fun postInitialize(context: Context)
}
