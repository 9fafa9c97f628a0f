package unnamed

data class UserEntity(
    val id: String,
    val username: String,
    val displayName: String,
    val email: String?,
    val role: String,
    val passwordHash: String,
    val salt: String,
    val iterations: Int,
    val active: Boolean,
    val updatedAt: Long,
    val deleted: Boolean,
    val pendingSync: Boolean
) {
    /**
     * New users get a fresh random id, 120_000 iterations, and start active and not deleted, with
     * pendingSync set and updatedAt taken at creation.
     */
    constructor(
        username: String,
        displayName: String,
        email: String?,
        role: String,
        passwordHash: String,
        salt: String
    ) : this(
        id = randomUuid(),
        username = username,
        displayName = displayName,
        email = email,
        role = role,
        passwordHash = passwordHash,
        salt = salt,
        iterations = 120_000,
        active = true,
        updatedAt = System.currentTimeMillis(),
        deleted = false,
        pendingSync = true
    )
}
