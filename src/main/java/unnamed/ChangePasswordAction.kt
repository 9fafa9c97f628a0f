package unnamed

class ChangePasswordAction(
    private val password: String,
    private val auth: AuthViewModel,
    private val username: String
) {
    /**
     * Returns a localized error message, or null on success.
     */
    suspend operator fun invoke(): String? {
        // Length counts UTF-16 chars, not code points.
        if (password.length < 8) return localize("La contraseña debe tener al menos 8 caracteres")
        
        val user = auth.userDao.findByUsername(username) 
            ?: return localize("Usuario no encontrado")
        val hashed = PasswordHasher.hash(password.toCharArray())
        // New hash and salt, and mustChangePassword cleared, so a forced change counts as done.
        auth.userDao.update(
            user.copy(
                passwordHash = hashed.hash,
                salt = hashed.salt,
                mustChangePassword = false,
                updatedAt = System.currentTimeMillis()
            )
        )
        return null
    }
}
