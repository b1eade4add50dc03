package app.util

/**
 * Kept at runtime so that reflection can find it on annotated elements.
 */
@h.k.a.t
@Retention(AnnotationRetention.RUNTIME)
internal annotation class RuntimeMarker
