/*
 * Returns the Boolean it is given, so only true values pass.
 */
package app.messaging.upstream

import io.reactivex.functions.Predicate

object TrueFilter : Predicate<Boolean> {

    override fun test(value: Boolean): Boolean {
        return value
    }
}
