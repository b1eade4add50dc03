package co.brimevio.plus.utils

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/** The SDK's HTTP client. */
class HttpUtils {
    val client = OkHttpClient()

    /** Completes when the server answers with a 2xx code, else fails with an IOException; the call runs on an I/O thread. */
    fun send(request: Request): Completable = Completable.fromAction {
        client.newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code} from ${request.url}")
        }
    }.subscribeOn(Schedulers.io())

    /** The body at [url], fetched on the caller's thread; an IOException unless the server answers with a 2xx code. */
    fun get(url: String): ByteArray = client.newCall(Request.Builder().url(url).build()).execute().use {
        if (!it.isSuccessful) throw IOException("HTTP ${it.code} from $url")
        it.body!!.bytes()
    }
}
