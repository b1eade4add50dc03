/*
 * Base for content providers used only to run setup at startup: onCreate hands the context to
 * initialize, and every data operation answers null or zero rows.
 */
package app.util

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

abstract class BaseContentProvider : ContentProvider() {
    abstract fun initialize(context: Context)

    override fun onCreate(): Boolean {
        // A null context skips initialize, yet onCreate still reports success.
        context?.let { initialize(it) }
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? { return null }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    override fun getType(uri: Uri): String? = null

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null
}
