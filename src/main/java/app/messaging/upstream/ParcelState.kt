/*
 * Mutable running total that ParcelAccumulator fills while messages are collected.
 */
package app.messaging.upstream

class ParcelState {
    var totalSize: Int = 0
    var hasBuffer: Boolean = false
}
