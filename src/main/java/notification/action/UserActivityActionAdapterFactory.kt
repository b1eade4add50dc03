/*
 * Function object producing a fresh UserActivityActionJsonAdapter from the supplied Moshi instance
 * on each invocation.
 */
package notification.action

import co.brimevio.plus.notification.actions.UserActivityActionJsonAdapter
import com.squareup.moshi.Moshi

object UserActivityActionAdapterFactory: (Moshi) -> UserActivityActionJsonAdapter {
    override fun invoke(moshi: Moshi): UserActivityActionJsonAdapter {
        return UserActivityActionJsonAdapter(moshi)
    }
}
