package unnamed

/** A recorded change to a product's stock. */
data class StockMovementEntity(
    val id: String = randomUuid(),
    val productId: String,
    val quantity: Double,
    val type: String,
    val referenceId: String? = null,
    val note: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val deleted: Boolean = false,
    val pendingSync: Boolean = true,
)
