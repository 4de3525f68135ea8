/*
 * Publishes a local image through MediaStore so that gallery apps see it. saveToGallery sets the
 * entry's name, type and location, inserts it, and streams the file's bytes into it.
 */
package app.ads

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

object MediaSaver {
    /** Copies the picture at [path] into the shared Pictures/[album] as [fileName]. */
    @JvmStatic
    fun saveToGallery(context: Context, path: String, album: String, fileName: String, mime: String) {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, mime)
        // From API 29, MediaStore places the file from RELATIVE_PATH. Earlier versions need the
        // absolute path in DATA, so the album folder is made first.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + album)
        } else {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), album)
            dir.mkdirs()
            values.put(MediaStore.Images.Media.DATA, File(dir, fileName).absolutePath)
        }
        // When the insert yields no Uri, nothing is copied and the call returns quietly.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        context.contentResolver.openOutputStream(uri)!!.use { out -> File(path).inputStream().use { it.copyTo(out) } }
    }
}
