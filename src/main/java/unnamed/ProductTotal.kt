/*
 * Per-product aggregate of quantity with sales and cost totals in cents.
 */
package unnamed

data class ProductTotal(@JvmField val productId: String, @JvmField val productName: String, @JvmField val quantity: Double, @JvmField val totalCents: Long, @JvmField val costCents: Long)
