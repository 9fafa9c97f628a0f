package unnamed

class CreateAdminLambda(
    private val repository: SyncSessionMonitor,
    private val password: CharArray,
    private val email: String,
    private val name: String,
    private val username: String?,
) {
    suspend fun invoke(): SessionUser {
        if (repository.hasPendingChanges()) {
            throw IllegalStateException(localize("Ya existe un administrador"))
        }
        val hashed = PasswordHasher.hashPassword(password)
        // The id is the trimmed, lowercased email, so differently cased entries map to one user; a
        // blank username is stored as null.
        val user = UserEntity(
            id = email.trim().lowercase(),
            displayName = name.trim(),
            username = username?.trim()?.lowercase()?.takeIf { it.isNotEmpty() },
            role = "ADMIN",
            passwordHash = hashed.hash,
            passwordSalt = hashed.salt,
        )
        repository.syncStatusDao.upsertUser(user)
        val sessionUser = SessionUser(user.id, user.displayName, user.username, user.passwordHash)
        // Publishing to sessionState signs the new admin in at once.
        repository.sessionState.value = sessionUser
        return sessionUser
    }
}
