/*
 * Returns a photo's bitmap, first from photoCache.cache under "photoKey@revision", else by
 * decoding the file and caching it; a missing file or failed decode gives null.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

class LoadBitmapTask(
    private val photoKey: String,
    private val revision: Long,
    private val photoCache: PhotoCache
) {
    suspend fun run(): Bitmap? {
        val key = "$photoKey@$revision"
        photoCache.cache.get(key)?.let { return it }
        val file = photoCache.photoFile(photoKey)
        if (!file.exists()) return null
        return file.inputStream().use { BitmapFactory.decodeStream(it) }?.also { photoCache.cache.put(key, it) }
    }
}
