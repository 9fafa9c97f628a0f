package unnamed

/**
 * Money fields are integer cents; quantity is a Double, so it may be fractional.
 */
data class SaleItemEntity(
    val id: String,
    val saleId: String,
    val productId: String,
    val productName: String,
    val quantity: Double,
    val unitPriceCents: Long,
    val unitCostCents: Long,
    val lineTotalCents: Long,
    val updatedAt: Long,
    val deleted: Boolean,
    val pendingSync: Boolean,
)
