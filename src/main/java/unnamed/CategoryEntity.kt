/*
 * Holds one category row with soft-delete and pending-sync markers.
 */
package unnamed

data class CategoryEntity(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val updatedAt: Long,
    @JvmField val deleted: Boolean,
    @JvmField val pendingSync: Boolean
)
