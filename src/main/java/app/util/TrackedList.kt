/*
 * Mutable list contract with an explicit hook to signal that its contents changed.
 */
package app.util

interface TrackedList<T> : MutableList<T>{
    fun notifyChanged()
}
