/*
 * Holds one user account row with its password hash, salt and iteration count, plus soft-delete
 * and pending-sync markers; the secondary constructor builds a fresh account.
 */
package unnamed

data class UserEntity(
    @JvmField val id: String,
    @JvmField val username: String,
    @JvmField val displayName: String,
    @JvmField val email: String?,
    @JvmField val role: String,
    @JvmField val passwordHash: String,
    @JvmField val salt: String,
    @JvmField val iterations: Int,
    @JvmField val active: Boolean,
    @JvmField val updatedAt: Long,
    @JvmField val deleted: Boolean,
    @JvmField val pendingSync: Boolean
) {
    /**
     * Generates the id, sets 120,000 iterations, makes the user active and not deleted, marks it
     * pending sync, and stamps updatedAt with the current epoch milliseconds.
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
