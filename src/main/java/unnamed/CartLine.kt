/*
 * Pairs a product with a fractional quantity and prices the line in cents.
 */
package unnamed

import kotlin.math.roundToLong

data class CartLine(val product: ProductWithStock, val quantity: Double) {
    val lineTotal: Long
        get() = (this.product.priceCents * this.quantity).roundToLong()
}
