/*
 * Supplies ActivityReachGoalJsonAdapter instances; the object is callable as a function that takes
 * a Moshi instance.
 */
package app.analytics.goal

import co.brimevio.plus.analytics.goal.ActivityReachGoalJsonAdapter
import com.squareup.moshi.Moshi

object ActivityReachAdapterFactory: (Moshi) -> ActivityReachGoalJsonAdapter {
    override fun invoke(moshi: Moshi): ActivityReachGoalJsonAdapter = ActivityReachGoalJsonAdapter(moshi)
}
