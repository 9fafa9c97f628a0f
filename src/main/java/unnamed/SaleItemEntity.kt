/*
 * Holds one line of a sale: the product, quantity, unit price, cost and line total in cents, plus
 * deleted and pending-sync flags.
 */
package unnamed

data class SaleItemEntity(
    @JvmField val id: String,
    @JvmField val saleId: String,
    @JvmField val productId: String,
    @JvmField val productName: String,
    @JvmField val quantity: Double,
    @JvmField val unitPriceCents: Long,
    @JvmField val unitCostCents: Long,
    @JvmField val lineTotalCents: Long,
    @JvmField val updatedAt: Long,
    @JvmField val deleted: Boolean,
    @JvmField val pendingSync: Boolean,
)
