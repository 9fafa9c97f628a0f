/*
 * Creates the first user as an administrator, but only when the repository reports no users yet;
 * otherwise it throws IllegalStateException with a localized message. The password is hashed with
 * a salt, and the user is stored through the DAO upsert. The new session user is then set as the
 * current sessionState value and returned.
 */
package unnamed

class CreateAdminLambda(
    private val repository: SessionMonitor,
    private val password: CharArray,
    private val email: String,
    private val name: String,
    private val username: String,
) {
    suspend fun invoke(): SessionUser {
        if (repository.hasUsers()) {
            throw IllegalStateException(localize("Ya existe un administrador"))
        }
        val hashed = PasswordHasher.hashPassword(password)
        // The username is trimmed and lowercased, as sign-in looks it up; a blank email is stored
        // as null.
        val user = UserEntity(
            username = username.trim().lowercase(),
            displayName = name.trim(),
            email = email.trim().lowercase().ifEmpty { null },
            role = "ADMIN",
            passwordHash = hashed.hash,
            salt = hashed.salt,
        )
        repository.userDao.upsertUser(user)
        val sessionUser = SessionUser(user.id, user.username, user.displayName, user.role)
        repository.sessionState.value = sessionUser
        return sessionUser
    }
}
