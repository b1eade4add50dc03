/*
 * Makes random strings drawn from a fixed character set, and random ints from one shared Random.
 */
package app.util

import java.util.Random

object RandomUtils {

    private const val characterSet = "abcdefghijklmnopqrstuvxyz0123456789"
    private val random = Random()

    fun randomString(length: Int): String {
        val result = StringBuilder()
        val random = Random()

        // A length of zero or below yields an empty string.
        for (i in 1..length) {
            result.append(characterSet[random.nextInt(characterSet.length)])
        }

        return result.toString()
    }

    fun nextRandomInt() = random.nextInt()
}
