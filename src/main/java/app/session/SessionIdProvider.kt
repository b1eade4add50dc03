/*
 * Exposes a session id delegated to storage under the key "user_session_id", with
 * RandomUtils.randomString(16) passed as the second argument.
 */
package app.session

import app.util.BrimevioStorage
import app.util.RandomUtils

internal class SessionIdProvider(
    storage: BrimevioStorage
) {
    val sessionId by storage("user_session_id", RandomUtils.randomString(16))
}
