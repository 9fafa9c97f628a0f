package unnamed

/**
 * Carries the same updatedAt, deleted and pendingSync fields as UserEntity.
 */
data class CategoryEntity(
    val id: String,
    val name: String,
    val updatedAt: Long,
    val deleted: Boolean,
    val pendingSync: Boolean
)
