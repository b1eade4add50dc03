package app.core

import app.messaging.upstream.PostOffice
import app.util.BrimevioStorage

/**
 * What the SDK knows of the device's user, as the app's public calls set it (SetUserEmail,
 * SetUserPhoneNumber, SetCustomId): each value is kept in the SDK's storage and goes to the
 * server in a UserInfoMessage.
 */
class DeviceInfo(private val storage: BrimevioStorage, private val postOffice: PostOffice) {
    fun setUserEmail(email: String) = update("user_email", email)

    fun setUserPhoneNumber(phoneNumber: String) = update("user_phone_number", phoneNumber)

    fun setCustomId(customId: String) = update("user_custom_id", customId)

    private fun update(key: String, value: String) {
        storage.preferences.edit().putString(key, value).apply()
        postOffice.send(UserInfoMessage(mapOf(key to value)))
    }
}
