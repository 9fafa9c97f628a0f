/*
 * Immutable bundle of form, categories, status flags, optional error and product id.
 */
package unnamed

data class ProductEditState(
    val form: ProductForm,
    val categories: List<CategoryEntity>,
    val loading: Boolean,
    val saving: Boolean,
    val error: String?,
    val saved: Boolean,
    val productId: String
)
