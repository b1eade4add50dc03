/*
 * Returns a new, empty ParcelState on every call, so each collection starts from zero.
 */
package app.messaging.upstream

import java.util.concurrent.Callable

object StateSupplier : Callable<ParcelState> {

    override fun call(): ParcelState {
        return ParcelState()
    }
}
