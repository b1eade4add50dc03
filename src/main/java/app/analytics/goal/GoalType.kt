/*
 * Goal kinds with snake_case Moshi names; toString lowercases, so ACTIVITY_REACH becomes
 * activity_reach.
 */
package app.analytics.goal

import com.squareup.moshi.Json

enum class GoalType {
    @Json(name = "activity_reach") ACTIVITY_REACH,
    @Json(name = "fragment_reach") FRAGMENT_REACH,
    @Json(name = "button_click") BUTTON_CLICK;

    override fun toString(): String {
        return super.toString().toLowerCase()
    }
}
