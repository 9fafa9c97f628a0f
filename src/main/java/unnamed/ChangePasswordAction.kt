/*
 * Changes a user's password by rejecting ones shorter than eight characters, then looking the user
 * up by username and storing a fresh hash and salt.
 */
package unnamed

class ChangePasswordAction(
    private val password: String,
    private val auth: UserService,
    private val username: String
) {
    suspend operator fun invoke(): String? {
        if (password.length < 8) return localize("La contraseña debe tener al menos 8 caracteres")
        
        val user = auth.userDao.byUsername(username) 
            ?: return localize("Usuario no encontrado")
        val hashed = PasswordHasher.hashPassword(password.toCharArray())
        // New hash and salt, marked for the next sync.
        auth.userDao.upsertUser(
            user.copy(
                passwordHash = hashed.hash,
                salt = hashed.salt,
                updatedAt = System.currentTimeMillis(),
                pendingSync = true
            )
        )
        // A null result means success; any non-null value is a localized error message.
        return null
    }
}
