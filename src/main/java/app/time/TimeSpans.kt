/*
 * Shorthands that wrap a count in a TimeSpan of seconds, minutes or days.
 */
package app.time

import app.util.TimeSpan
import java.util.concurrent.TimeUnit

fun seconds(amount: Long) = TimeSpan(amount, TimeUnit.SECONDS)

fun minutes(amount: Long) = TimeSpan(amount, TimeUnit.MINUTES)

fun days(amount: Long) = TimeSpan(amount, TimeUnit.DAYS)
