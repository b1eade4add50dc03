/*
 * Single source body that succeeds its emitter with one fixed result.
 */
package app.util

private class ItemEmitter<R : Any>(val result: R) : (io.reactivex.SingleEmitter<R>) -> Unit {
    override fun invoke(emitter: io.reactivex.SingleEmitter<R>) {
        emitter.onSuccess(result)
    }
}
