package unnamed

/**
 * Money amounts are whole cents in Long, so totals need no fractional rounding.
 */
data class SaleEntity(val id: String, val number: String, val sessionId: String?, val userId: String, val userName: String, val subtotalCents: Long, val discountCents: Long, val totalCents: Long, val paymentMethod: String, val receivedCents: Long, val changeCents: Long, val status: String, val voidReason: String?, val createdAt: Long, val updatedAt: Long, val deleted: Boolean, val pendingSync: Boolean)
