package app.util

/** The app's package details (AppComponent.packageInfo). */
class PackageInfoProvider
