/*
 * Acts as a function that builds a FragmentReachGoalJsonAdapter from the Moshi instance it is
 * given.
 */
package app.analytics.goal

import co.brimevio.plus.analytics.goal.FragmentReachGoalJsonAdapter
import com.squareup.moshi.Moshi

object FragmentReachGoalAdapterCreator : (Moshi) -> FragmentReachGoalJsonAdapter {
    override fun invoke(moshi: Moshi) = FragmentReachGoalJsonAdapter(moshi)
}
