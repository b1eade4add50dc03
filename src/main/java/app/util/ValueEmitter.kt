/*
 * Single source body that completes its emitter successfully with a fixed result.
 */
package app.util

private class ValueEmitter<R : Any>(val result: R) : (io.reactivex.SingleEmitter<R>) -> Unit {
    override fun invoke(emitter: io.reactivex.SingleEmitter<R>) {
        emitter.onSuccess(result)
    }
}
