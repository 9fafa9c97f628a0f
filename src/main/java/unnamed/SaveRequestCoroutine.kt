package unnamed

import android.net.Uri
import kotlinx.coroutines.flow.update

/**
 * startTime, endTime, amount and price become cost, price, minimum stock and initial stock. All
 * must be non-null: a null throws at the !! after saving was already set true.
 */
class SaveRequestCoroutine(
    val repository: LoginViewModel2,
    val params: ProductForm,
    val startTime: Long?,
    val endTime: Long?,
    val amount: Double?,
    val price: Double?,
) {

    suspend operator fun invoke() {
        val state = repository.mutableState
        val productRepository = repository.repository
        val baseUrl = repository.baseUrl
        state.update { it.copy(saving = true, error = null) }
        var error = productRepository.saveProduct(
            ProductInput(
                id = params.productId ?: state.value.productId,
                name = params.productName,
                sku = params.sku,
                barcode = params.barcode,
                categoryName = params.category,
                costCents = startTime!!,
                priceCents = endTime!!,
                minStock = amount!!,
                initialStock = price!!,
            ),
            baseUrl,
        )
        if (error == null) {
            // Tras guardar el producto, se liga la foto nueva o se quita la actual.
            val targetId = state.value.productId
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
