/*
 * Holds one product row with money in cents, a fractional minimum stock, photo state, and deleted
 * and pending-sync flags. updatedAt takes the current clock time when an instance is built without
 * one.
 */
package unnamed

data class ProductEntity(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val sku: String? = null,
    @JvmField val barcode: String? = null,
    @JvmField val categoryId: String? = null,
    @JvmField val costCents: Long = 0,
    @JvmField val priceCents: Long = 0,
    @JvmField val minStock: Double = 0.0,
    @JvmField val active: Boolean = true,
    /** Momento de la última foto. */
    @JvmField val photoAt: Long? = null,
    /** La foto aún no se subió. */
    @JvmField val photoPending: Boolean = false,
    @JvmField val updatedAt: Long = System.currentTimeMillis(),
    @JvmField val deleted: Boolean = false,
    @JvmField val pendingSync: Boolean = true,
)
