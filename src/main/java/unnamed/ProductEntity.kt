package unnamed

/**
 * A new row defaults to pending sync, with updatedAt set to the creation time in milliseconds.
 */
data class ProductEntity(
    val id: String,
    val name: String,
    val sku: String? = null,
    val barcode: String? = null,
    val categoryId: String? = null,
    val costCents: Long = 0,
    val priceCents: Long = 0,
    val minStock: Double = 0.0,
    val active: Boolean = true,
    /** Momento de la última foto. */
    val photoAt: Long? = null,
    /** La foto aún no se subió. */
    val photoPending: Boolean = false,
    val updatedAt: Long = System.currentTimeMillis(),
    val deleted: Boolean = false,
    val pendingSync: Boolean = true,
)
