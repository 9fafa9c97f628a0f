package unnamed

/**
 * Money amounts are in cents; quantity is a Double, so fractional units are possible.
 */
data class ProductTotal(val productId: String, val productName: String, val quantity: Double, val totalCents: Long, val costCents: Long)
