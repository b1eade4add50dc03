package co.brimevio.plus

/** A setting in the app's manifest has a value the SDK can't read. */
class BrimevioManifestException(message: String) : RuntimeException(message)
