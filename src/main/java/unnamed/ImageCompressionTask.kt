/*
 * Shrinks a photo from a content Uri into a JPEG of about 800px on its long side, rotated to match
 * its EXIF tag. It also holds a Compose effect that passes each completed sale id to a callback
 * once.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.exifinterface.media.ExifInterface
import java.io.FileOutputStream
import kotlin.math.max
import kotlinx.coroutines.flow.StateFlow

suspend fun PhotoCache.compressPhoto(uri: Uri, fileName: String): Boolean {
    return try {
        val app = context
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // The first pass reads only the bounds. The stream is opened again for the pixels and a
        // third time for EXIF, because each `use` closes it.
        app.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) }
        if (opts.outWidth <= 0) return false
        // Largest power-of-two sample size that keeps both sides at least 800px
        var sample = 1
        // Example: 4000x3000 passes at 2 (2000x1500) but not at 4 (1000x750), so sample ends at 2.
        while (opts.outWidth / (sample shl 1) >= 800 && opts.outHeight / (sample shl 1) >= 800) sample = sample shl 1
        val decodeOpts = BitmapFactory.Options().apply { inSampleSize = sample }
        val bmp = app.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, decodeOpts)
        } ?: return false
        var rotation = 0f
        app.contentResolver.openInputStream(uri)?.use { input ->
            val orient = ExifInterface(input).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )
            // Flipped or transposed orientations fall to 0f, so only pure rotations are corrected.
            rotation = when (orient) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
        }
        // With the 2000x1500 decode, scale is 0.4, giving 800x600. Images already under 800px are
        // not enlarged, because postScale is skipped unless scale is below 1.
        val scale = 800f / max(bmp.width, bmp.height)
        val matrix = Matrix().apply {
            if (scale < 1f) postScale(scale, scale)
            if (rotation != 0f) postRotate(rotation)
        }
        val out = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
        FileOutputStream(photoFile(fileName)).use { out.compress(Bitmap.CompressFormat.JPEG, 82, it) }
        // removeByPrefix runs only after the JPEG is written, and any exception returns false
        // through the catch.
        removeByPrefix(fileName)
        true
    } catch (e: Exception) {
        false
    }
}

@Composable
fun CompletedSaleEffect(state: StateFlow<String?>, vm: SalesViewModel, onSaleCompleted: (String) -> Unit) {
    val saleId = state.collectAsState()
    LaunchedEffect(saleId.value) {
        val value = saleId.value
        if (value != null) {
            // The id is cleared before the callback runs. The key then changes to null, so the
            // same id posted again later still triggers the effect.
            vm.completedSaleIdState.value = null
            onSaleCompleted(value)
        }
    }
}
