/*
 * Fills the product edit form once and publishes it to the view model's state, converting stored
 * cents and stock into editable text and ending loading.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Loads the categories and, when a product id is given, the product into the form state.
 */
class RefreshStateLambda(
    private val viewModel: ProductEditViewModel,
    private val productId: String?,
    private val barcode: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = viewModel.repository
        // first() takes only the current category list and stops collecting, so later category
        // changes don't refresh this form.
        val categories = repo.observeCategories().first()
        // A new product gets only the barcode prefilled, or empty when barcode is null.
        val form = if (productId == null) {
            ProductForm(barcode = barcode ?: "")
        } else {
            val p = repo.productDao.byId(productId)
            // An id with no stored product yields an empty form, but the id is still kept as
            // productId below.
            if (p == null) {
                ProductForm()
            } else {
                ProductForm(
                    id = p.id,
                    name = p.name,
                    sku = p.sku ?: "",
                    barcode = p.barcode ?: "",
                    category = categories.firstOrNull { it.id == p.categoryId }?.name ?: "",
                    cost = MoneyFormat.centsToPlainString(p.costCents),
                    price = MoneyFormat.centsToPlainString(p.priceCents),
                    minStock = if (p.minStock != 0.0) {
                        // Example: minStock 2.50 prints as 2.5 and 10.0 as 10; a zero minStock
                        // stays an empty field.
                        val decimal = BigDecimal.valueOf(p.minStock)
                        (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros())
                            .toPlainString()
                    } else {
                        ""
                    },
                    photoAt = p.photoAt,
                )
            }
        }
        // Without a product id a fresh random id is assigned, so a new product has its id before
        // it is saved.
        viewModel.mutableState.update {
            it.copy(
                form = form,
                categories = categories,
                loading = false,
                productId = productId ?: Messages.randomUuid(),
            )
        }
    }
}
