/*
 * Holds one sale as an immutable record with every amount in whole cents, also reachable under the
 * Sale alias.
 */
package unnamed

/**
 * Only sessionId and voidReason are nullable; every other field must be supplied.
 */
data class SaleEntity(@JvmField val id: String, @JvmField val number: String, @JvmField val sessionId: String?, @JvmField val userId: String, @JvmField val userName: String, @JvmField val subtotalCents: Long, @JvmField val discountCents: Long, @JvmField val totalCents: Long, @JvmField val paymentMethod: String, @JvmField val receivedCents: Long, @JvmField val changeCents: Long, @JvmField val status: String, @JvmField val voidReason: String?, @JvmField val createdAt: Long, @JvmField val updatedAt: Long, @JvmField val deleted: Boolean, @JvmField val pendingSync: Boolean)

typealias Sale = SaleEntity
