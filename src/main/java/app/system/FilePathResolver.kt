package app.system

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * Turns a picked image's Uri into a file path and a bitmap. A content Uri whose file path the
 * media store does not give is copied into the app's cache folder.
 */
object FilePathResolver {

    @JvmStatic
    val instance: FilePathResolver
        get() = this

    /** The file path of [uri]; null when the content cannot be read. */
    @JvmStatic
    fun getRealPath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return null
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                        val path = if (index >= 0) cursor.getString(index) else null
                        if (!path.isNullOrEmpty() && File(path).canRead()) return path
                    }
                }
        } catch (e: Exception) {
            // No data column (e.g. a document provider): fall back to a copy.
        }
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            val name = uri.lastPathSegment?.substringAfterLast('/')?.ifEmpty { null }
                ?: System.currentTimeMillis().toString()
            val file = File(context.cacheDir, "picked_$name")
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /** The image at [uri] decoded; null when it cannot be read or is not an image. */
    @JvmStatic
    fun loadBitmap(uri: Uri, context: Context): Bitmap? = try {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }
}
