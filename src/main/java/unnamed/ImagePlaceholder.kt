/*
 * Shows a product photo, or a colored box with the name's initials while no bitmap is available.
 * ProductImage reads the photo cache from LocalPhotoCache, which is null when nothing provides it.
 * It passes path, version and that cache to loadBitmapAt inside a producer, and whatever bitmap
 * the producer publishes replaces the placeholder on the next recomposition.
 */
@file:JvmName("PhotoSectionKeys")

package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.produceState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle

/**
 * The app's photo store, provided by MainActivity. Without a provider every ProductImage shows the
 * initials placeholder.
 */
@JvmField
val LocalPhotoCache: ProvidableCompositionLocal<PhotoCache?> = staticCompositionLocalOf<PhotoCache?> { null }

@Composable
@JvmName("ProductImage")
fun ProductImage(path: String, name: String, version: Long?, modifier: Modifier, textStyle: TextStyle = MaterialTheme.typography.titleMedium, textColor: Color = AppColors.colorOnPrimaryContainer, backgroundColor: Color = AppColors.colorTealSoft) {
    val photoCache = LocalPhotoCache.current
    // The producer restarts only when path or version changes; a different photoCache alone does
    // not start a new load.
    val bitmap = produceState<Bitmap?>(initialValue = null, path, version) {
        loadBitmapAt(this, version, path, photoCache)
    }.value
    if (bitmap != null) {
        Image(bitmap = bitmap.asImageBitmap(), contentDescription = name, modifier = modifier, contentScale = ContentScale.Crop)
    } else {
        // No image yet: show the first two letters of the name
        Box(modifier = modifier.background(backgroundColor), contentAlignment = Alignment.Center) {
            // For the name "latte" this shows "LA"; a one-letter name shows just that letter.
            Text(text = name.take(2).uppercase(), color = textColor, style = textStyle)
        }
    }
}
