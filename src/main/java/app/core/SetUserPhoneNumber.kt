/*
 * Validates and stores the user phone number. An empty string clears it, matching input is stored,
 * and other input only triggers a warning.
 */
package app.core

import android.util.Log
import app.util.log.Logger
import java.util.regex.Pattern

class SetUserPhoneNumber : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        Logger.info("Debug", "Setting user phone number to $phoneNumber")

        CoreProvider.componentOrLog("Settings user phone number failed")?.let { component ->
            when {
                phoneNumber.isEmpty() -> component.deviceInfo.setUserPhoneNumber("")
                // The check runs on the trimmed value, but the untrimmed input is what gets
                // stored.
                phoneNumberPattern.matcher(phoneNumber.trim()).matches() ->
                    component.deviceInfo.setUserPhoneNumber(phoneNumber)
                else -> Log.w(
                        "Brimevio",
                        "Attempted to set an invalid phone number '$phoneNumber'. The phone number will not be set."
                )
            }
        }
    }

    companion object {
        /**
         * The pattern accepts ASCII digits, the ۰-۹ digit range, plus signs, parentheses and
         * spaces, so "+1 (555) 0100" matches.
         */
        private val phoneNumberPattern = Pattern.compile("^[0-9۰-۹+() ]+$", Pattern.CASE_INSENSITIVE)
    }
}
