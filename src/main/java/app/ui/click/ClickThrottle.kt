package app.ui.click

internal class ClickThrottle {
    var lastClickTime = 0L

    // Moves the stored time forward only when more than a second has passed since it was last set
    fun throttle() : Long {
        val currentClickTime = System.currentTimeMillis()
        // Strictly greater: exactly 1000 ms later keeps the old time, 1001 updates it.
        if (currentClickTime - lastClickTime > 1 * 1000) {
            lastClickTime = currentClickTime
        }

        return lastClickTime
    }
}
