/*
 * Validates and stores the user email on the device info. An empty string clears it, a valid
 * address is stored trimmed, and anything else only produces a warning.
 */
package app.core

import android.util.Log
import app.util.log.Logger
import java.util.regex.Pattern

class SetUserEmail : (String) -> Unit {
    override fun invoke(email: String) {
        Logger.info("Debug", "Setting user email to $email")

        CoreProvider.componentOrLog("Setting user email failed")?.let { component ->
            when {
                email.isEmpty() -> component.deviceInfo.setUserEmail("")
                emailPattern.matcher(email.trim()).matches() -> component.deviceInfo.setUserEmail(email.trim())
                else -> Log.w(
                        "Brimevio",
                        "Attempted to set an invalid email address '$email'. The email will not be set."
                )
            }
        }
    }

    companion object {
        /**
         * Matching ignores case, and the final label must be 2 to 6 letters.
         */
        private val emailPattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE)
    }
}
