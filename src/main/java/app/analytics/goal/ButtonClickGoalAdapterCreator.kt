/*
 * Acts as a function that builds a ButtonClickGoalJsonAdapter from the Moshi instance it is given.
 */
package app.analytics.goal

import co.brimevio.plus.analytics.goal.ButtonClickGoalJsonAdapter
import com.squareup.moshi.Moshi

object ButtonClickGoalAdapterCreator : (Moshi) -> ButtonClickGoalJsonAdapter {
    override fun invoke(moshi: Moshi) = ButtonClickGoalJsonAdapter(moshi)
}
