package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import java.io.File

/** Fotos guardadas como JPG en filesDir/photos, con una caché en memoria. */
class PhotoCache(val context: Context) {

    /**
     * Created at construction so files from photoFile have an existing parent; the mkdirs result
     * is ignored.
     */
    val photosDir = File(context.filesDir, "photos").apply { mkdirs() }

    /** Caché en memoria, con límite de 16 MiB. */
    val cache = BitmapCache(16 * 1024 * 1024)

    fun photoFile(key: String): File = File(photosDir, "$key.jpg")

    /** The picked or captured image at [uri], for the form's preview; null if it can't be read. */
    fun loadBitmap(uri: Uri): Bitmap? = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

    /** The stored photo [key] as of [revision], through the memory cache ([LoadBitmapTask]). */
    suspend fun loadPhotoAt(key: String, revision: Long): Bitmap? = LoadBitmapTask(key, revision, this).run()

    /** Quita de la caché las entradas cuya clave empieza con "$prefix@". */
    fun removeByPrefix(prefix: String) {
        // Iterates a snapshot so removal does not change the map being read; "@" stops prefix "a"
        // matching "ab@" keys.
        cache.snapshot().keys.filter { it.startsWith("$prefix@") }.forEach { cache.remove(it) }
    }
}
