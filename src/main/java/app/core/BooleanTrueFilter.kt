/*
 * RxJava predicate that passes only items that are Boolean true; any non-Boolean item throws
 * ClassCastException.
 */
package app.core

object BooleanTrueFilter : io.reactivex.functions.Predicate<Any> {
    override fun test(obj: Any): Boolean {
        return obj as Boolean
    }

}
