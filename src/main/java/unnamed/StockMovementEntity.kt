package unnamed

/** A recorded change to a product's stock. */
data class StockMovementEntity(
    @JvmField val id: String = randomUuid(),
    @JvmField val productId: String,
    @JvmField val quantity: Double,
    @JvmField val type: String,
    @JvmField val referenceId: String? = null,
    @JvmField val note: String? = null,
    @JvmField val createdAt: Long = System.currentTimeMillis(),
    @JvmField val updatedAt: Long = System.currentTimeMillis(),
    @JvmField val deleted: Boolean = false,
    @JvmField val pendingSync: Boolean = true,
)
