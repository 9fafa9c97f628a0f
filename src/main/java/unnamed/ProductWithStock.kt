package unnamed

data class ProductWithStock(
    val productId: String,
    val name: String,
    val sku: String?,
    val barcode: String?,
    val categoryId: String?,
    val categoryName: String?,
    val costCents: Long,
    val priceCents: Long,
    val minStock: Double,
    val stock: Double,
    val photoAt: Long?,
) {
    /**
     * A minStock of zero or less turns the flag off. Stock equal to minStock already counts as
     * low.
     */
    val isLowStock: Boolean get() = minStock > 0 && stock <= minStock

    val id: String get() = productId
    val productName: String get() = name
}
