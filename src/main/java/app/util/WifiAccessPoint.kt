/*
 * Read-only holder of three values: ssid, mac and rssi.
 */
package app.util

class WifiAccessPoint(val ssid: String, val mac: String, val rssi: Int)
