package app.util

private class ItemEmitter<R>(val result: R) : (h.k.a.c0.a_2<R>) -> Unit {
    override fun invoke(emitter: h.k.a.c0.a_2<R>) {
        // Passes the value fixed at construction to the emitter on each invocation.
        emitter.a(result)
    }
}
