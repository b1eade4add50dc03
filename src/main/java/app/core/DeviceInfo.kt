package app.core

/** What the SDK knows of the device and its user (AppComponent.deviceInfo). */
class DeviceInfo
