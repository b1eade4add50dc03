/*
 * Base type for goal data that exposes key and value strings.
 */
package app.analytics.goal

abstract class NamedGoalData {
    abstract val key: String
    abstract val value: String
}
