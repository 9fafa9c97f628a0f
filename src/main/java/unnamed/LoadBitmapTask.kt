package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

class LoadBitmapTask(
    private val path: String,
    private val modified: Long,
    private val bitmapLoader: PhotoCache
) {
    /**
     * Returns null when the file is missing or cannot be decoded; failed loads are never cached.
     */
    suspend fun run(): Bitmap? {
        // Including the modification time in the key means a changed file gets a new cache entry
        // rather than the stale bitmap.
        val key = "$path@$modified"
        bitmapLoader.cache.get(key)?.let { return it }
        val file = bitmapLoader.photoFile(path)
        if (!file.exists()) return null
        return file.inputStream().use { BitmapFactory.decodeStream(it) }?.also { bitmapLoader.cache.put(key, it) }
    }
}
