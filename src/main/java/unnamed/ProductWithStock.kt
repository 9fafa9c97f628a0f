/*
 * Holds one product's catalog fields together with its current stock and category name, with
 * prices in cents.
 */
package unnamed

data class ProductWithStock(
    @JvmField val productId: String,
    @JvmField val productName: String,
    @JvmField val sku: String?,
    @JvmField val barcode: String?,
    @JvmField val categoryId: String?,
    @JvmField val categoryName: String?,
    @JvmField val costCents: Long,
    @JvmField val priceCents: Long,
    @JvmField val minStock: Double,
    @JvmField val stock: Double,
    @JvmField val photoAt: Long?,
) {
    /**
     * A zero minimum disables the check, so minStock 5 flags a stock of 5 but not a stock of 5.5.
     */
    val isLowStock: Boolean get() = minStock > 0 && stock <= minStock

    val id: String get() = productId
}
