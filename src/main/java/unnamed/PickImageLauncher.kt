/*
 * Launches the system photo picker limited to images.
 */
package unnamed

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class PickImageLauncher(
    private val launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, *>,
    private val mode: Byte,
) : () -> Unit {

    /**
     * Both mode values issue the same image-only request.
     */
    override fun invoke() = when (mode) {
        0.toByte() -> launcher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
        )
        else -> launcher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
        )
    }
}
