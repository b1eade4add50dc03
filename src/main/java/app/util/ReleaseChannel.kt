/*
 * Enum of release channels; toString gives the lowercase constant name, e.g. "beta".
 */
package app.util

enum class ReleaseChannel {
    DEVELOPMENT,
    ALPHA,
    BETA,
    STABLE;

    override fun toString(): String {
        return name.toLowerCase()
    }
}
