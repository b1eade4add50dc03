package app.util

import android.content.Context
import android.graphics.Point

/**
 * Returns the size of the screen in pixels
 */
class ScreenSize(private val context: Context) {
    /**
     * Recomputed from the current display metrics on every access, never cached.
     */
    val screenSize: Point
        get() {
            val dm = context.resources.displayMetrics
            return Point(dm.widthPixels, dm.heightPixels)
        }
}
