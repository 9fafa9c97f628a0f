package unnamed

import android.content.Context

import java.io.File

/** Fotos guardadas como JPG en filesDir/photos, con una caché en memoria. */
class PhotoCache(val context: Context) {

    /**
     * Created at construction so files from photoFile have an existing parent; the mkdirs result
     * is ignored.
     */
    val photosDir = File(context.filesDir, "photos").apply { mkdirs() }

    /** Caché en memoria, con límite de 16 MiB. */
    val cache = BitmapCache(maxBytes = 16 * 1024 * 1024)

    fun photoFile(key: String): File = File(photosDir, "$key.jpg")

    /** Quita de la caché las entradas cuya clave empieza con "$prefix@". */
    fun removeByPrefix(prefix: String) {
        // Iterates a snapshot so removal does not change the map being read; "@" stops prefix "a"
        // matching "ab@" keys.
        cache.snapshot().keys.filter { it.startsWith("$prefix@") }.forEach { cache.remove(it) }
    }
}
