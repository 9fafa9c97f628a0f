package unnamed

class PrinterSession(private val userDao: UserDao) {
    /**
     * Returns null on success, otherwise a localized message; reactivating skips both guards
     * below.
     */
    suspend fun setUserActive(username: String, active: Boolean, currentUsername: String): String? {
        val target = userDao.byUsername(username) ?: return localize("Usuario no encontrado")
        if (username == currentUsername && !active) return localize("No puedes desactivar tu propio usuario")
        if (!active && target.role == "ADMIN" && userDao.countActiveAdmins() <= 1) return localize("Debe quedar al menos un administrador activo")
        userDao.update(target.copy(active = active, updatedAt = System.currentTimeMillis()))
        return null
    }
}
