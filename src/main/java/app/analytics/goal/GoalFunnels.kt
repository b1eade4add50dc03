/*
 * Shared mutable funnels: one activity list and fragment lists keyed by container id.
 */
package app.analytics.goal

internal object GoalFunnels {
    var activityReachFunnel = mutableListOf<String>()
    var fragmentReachFunnels = mutableMapOf<String, List<String>>()
}
