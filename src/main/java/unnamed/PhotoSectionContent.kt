/*
 * Draws the photo area of a product edit screen: a 200 dp preview box above a row of action
 * buttons. The preview prefers a bitmap held in photoBitmap, then the stored product image when
 * form.photoAt is set and removePhoto is false, and otherwise a camera placeholder. The buttons
 * start a camera capture, open the media picker, or, when there is a photo to drop, hand a click
 * to the view model. All inputs arrive through the constructor, and the launchers and pickedUri
 * are only passed on to the click handlers.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

class PhotoSectionContent(
    val shape: RoundedCornerShape,
    val form: ProductForm,
    val editState: ProductEditState,
    val photoBitmap: State<Bitmap?>,
    val photoCache: PhotoCache,
    val context: Context,
    val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    val galleryLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    val viewModel: ProductEditViewModel,
    val pickedUri: MutableState<Uri?>
) {
    @Composable
    operator fun invoke() {
        // Read once so the preview choice and the remove-button test below use the same values.
        val removePhoto = form.removePhoto
        val photoAt = form.photoAt
        Box(
            modifier = Modifier.fillMaxWidth()
                .height(200.dp)
                .clip(shape)
                .background(AppColors.colorPeachSoft),
            contentAlignment = Alignment.Center
        ) {
            val currentBitmap = photoBitmap.value
            // A bitmap in state wins over any stored photo, even when removePhoto is true, because
            // this check comes first.
            if (currentBitmap != null) {
                Image(
                    bitmap = currentBitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth()
                        .height(200.dp),
                    contentScale = ContentScale.Crop
                )
            } else if (photoAt != null && !removePhoto) {
                // Reached only with no bitmap loaded, photoAt non-null and removePhoto false.
                ProductImage(
                    editState.productId,
                    form.name,
                    photoAt,
                    Modifier.fillMaxWidth()
                        .height(200.dp)
                )
            } else {
                // Placeholder for no bitmap and either no photoAt or a photo marked for removal.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = Icons.Filled.PhotoCamera,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = AppColors.colorMutedText
                    )
                    Text(
                        text = localize("Sin foto"),
                        color = AppColors.colorSecondaryText
                    )
                }
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each button takes weight 1, so two or three buttons split the row width evenly.
            photoActionButton(
                label = localize("Cámara"),
                icon = Icons.Filled.PhotoCamera,
                modifier = Modifier.weight(1f),
                onClick = remember(photoCache, context, cameraLauncher) {
                    // Keyed on cache, context and launcher, so the handler is rebuilt only when
                    // one of them changes; pickedUri is not a key, so the instance captured first
                    // stays in use.
                    ActivityAction(photoCache, context, cameraLauncher, pickedUri)
                }
            )
            photoActionButton(
                label = localize("Galería"),
                icon = Icons.Filled.PhotoLibrary,
                modifier = Modifier.weight(1f),
                onClick = remember(galleryLauncher) { PickImageLauncher(galleryLauncher, 0.toByte()) }
            )
            // Remove shows for a new photo URI or a stored photo still displayed; a loaded bitmap
            // alone, with neither of these, does not bring it up.
            if (form.newPhotoUri != null || (photoAt != null && !removePhoto)) {
                // The handler is remembered per view model, with tag 3 choosing which action it
                // triggers.
                photoActionButton(
                    label = localize("Quitar"),
                    icon = Icons.Filled.Delete,
                    modifier = Modifier.weight(1f),
                    isDestructive = true,
                    onClick = remember(viewModel) { ClickActionLambda(viewModel, 3.toByte()) }
                )
            }
        }
    }
}
