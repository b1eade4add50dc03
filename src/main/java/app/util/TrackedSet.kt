/*
 * Mutable set contract marked as tracked, adding no members of its own.
 */
package app.util

interface TrackedSet<T> : MutableSet<T>
