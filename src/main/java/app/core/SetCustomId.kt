/*
 * Logs the requested custom id, then stores it on the device info, and only when the core provider
 * returns a component. An empty id is stored as-is, which clears the value.
 */
package app.core

import app.util.log.Logger

class SetCustomId : (String) -> Unit {
    override fun invoke(userId: String) {
        Logger.info("Debug", "Setting custom id to $userId")

        CoreProvider.componentOrLog("Setting Custom Id failed")?.let { component ->
            if (userId.isEmpty()) {
                component.deviceInfo.setCustomId("")
            } else {
                component.deviceInfo.setCustomId(userId)
            }
        }
    }
}
