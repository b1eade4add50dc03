package app.util

private class ValueEmitter<R>(val result: R) : (h.k.a.c0.a_2<R>) -> Unit {
    override fun invoke(emitter: h.k.a.c0.a_2<R>) {
        // Hands the emitter the same captured result every time it runs.
        emitter.a(result)
    }
}
