/*
 * Supplies a fresh empty HashSet on each call, through one shared factory instance.
 */
package app.messaging.upstream

internal class HashSetFactory: () -> HashSet<Any> {
    companion object {
        val instance = HashSetFactory()
    }

    override fun invoke(): HashSet<Any> {
        return hashSetOf()
    }
}
