/*
 * Holds one Android Context as a read-only property.
 */
package app.core2

import android.content.Context

internal class ContextHolder(val context: Context)
