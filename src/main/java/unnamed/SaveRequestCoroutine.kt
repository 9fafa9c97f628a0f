package unnamed

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Saves the form with the parsed cost, price, minimum stock and initial stock. All must be
 * non-null: a null throws at the !! after saving was already set true.
 */
class SaveRequestCoroutine(
    val viewModel: ProductEditViewModel,
    val params: ProductForm,
    val costCents: Long?,
    val priceCents: Long?,
    val minStock: Double?,
    val initialStock: Double?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.mutableState
        val productRepository = viewModel.repository
        val userName = viewModel.userName
        state.update { it.copy(saving = true, error = null) }
        var error = productRepository.saveProduct(
            ProductInput(
                id = params.id ?: state.value.productId,
                name = params.name,
                sku = params.sku,
                barcode = params.barcode,
                categoryName = params.category,
                costCents = costCents!!,
                priceCents = priceCents!!,
                minStock = minStock!!,
                initialStock = initialStock!!,
            ),
            userName,
        )
        if (error == null) {
            // Tras guardar el producto, se liga la foto nueva o se quita la actual.
            val targetId = params.id ?: state.value.productId
            val newPhotoUri = params.newPhotoUri
            if (newPhotoUri != null) {
                // A photo failure replaces the null error, so saved ends false even though the
                // product was stored. The result of removePhoto is not checked.
                error = productRepository.attachPhoto(targetId, Uri.parse(newPhotoUri))
            } else if (params.removePhoto) {
                productRepository.removePhoto(targetId)
            }
        }
        // saved is true only when both the save and any photo attach succeeded.
        state.update { it.copy(saving = false, error = error, saved = error == null) }
    }
}
