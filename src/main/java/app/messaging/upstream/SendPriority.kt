/*
 * The upstream send priorities, which Moshi serializes as the lowercase names given in their Json
 * annotations.
 */
package app.messaging.upstream

import com.squareup.moshi.Json

enum class SendPriority {
    @Json(name = "whenever")
    WHENEVER,
    @Json(name = "buffer")
    BUFFER,
    @Json(name = "late")
    LATE,
    @Json(name = "soon")
    SOON,
    @Json(name = "immediate")
    IMMEDIATE
}
