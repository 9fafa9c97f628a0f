package unnamed

/**
 * One row per payment method, with how many entries it has and their total in cents.
 */
data class PaymentTotal(val paymentMethod: String, val count: Int, val totalCents: Long)
