package app.config.network

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Builds the requests to the SDK's server. The code names no host for it: the system property
 * brimevio.api gives its address (e.g. http://127.0.0.1:PORT); unset, there is none to send to.
 */
class RequestFactory {
    fun upstream(json: String): Request {
        val server = System.getProperty("brimevio.api")?.takeIf { it.isNotEmpty() }
                ?: throw IOException("No server for the SDK's messages (system property brimevio.api)")
        return Request.Builder().url("$server/upstream")
                .post(json.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
    }
}
