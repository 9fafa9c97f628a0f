/*
 * Holds one payment method's sale count and total in cents.
 */
package unnamed

data class PaymentTotal(@JvmField val paymentMethod: String, @JvmField val count: Int, @JvmField val totalCents: Long)
