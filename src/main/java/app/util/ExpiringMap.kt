/*
 * String-keyed mutable map that can also read values with an expiry span.
 */
package app.util

interface ExpiringMap<T> : MutableMap<String, T> {
    fun getWithExpiry(key: String, default: T, expiry: TimeSpan): T
}
