package co.brimevio.plus.notification.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import co.brimevio.plus.utils.HttpUtils
import java.io.IOException

/** Fetches a notification's pictures. */
class ImageDownloader(context: Context, private val httpUtils: HttpUtils) {
    /** The picture at [url]; an IOException when it can't be had or is no picture. */
    fun download(url: String): Bitmap {
        val bytes = httpUtils.get(url)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("No picture at $url")
    }
}
