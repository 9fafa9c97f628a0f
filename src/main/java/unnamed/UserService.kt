package unnamed

import kotlinx.coroutines.flow.Flow

/** Usuarios de la empresa: lista, alta, contraseña y activación. */
class UserService(val userDao: UserDao) {
    /** Todos los usuarios, para la pantalla de usuarios. */
    val users: Flow<List<UserEntity>> = userDao.observeUsers()

    /** Crea un usuario; null si se creó, o el mensaje del primer dato que falla. */
    suspend fun createUser(username: String, displayName: String, email: String, password: String, role: String): String? =
        (AuthSuspendLambda(username, displayName, email, password, this, role, null) as suspend (Any?) -> Any?).invoke(null) as String?

    /**
     * Returns null on success, otherwise a localized message; reactivating skips both guards
     * below.
     */
    suspend fun setUserActive(username: String, active: Boolean, currentUsername: String): String? {
        val target = userDao.byUsername(username) ?: return localize("Usuario no encontrado")
        if (username == currentUsername && !active) return localize("No puedes desactivar tu propio usuario")
        if (!active && target.role == "ADMIN" && userDao.countActiveAdmins() <= 1) return localize("Debe quedar al menos un administrador activo")
        userDao.upsertUser(target.copy(active = active, updatedAt = System.currentTimeMillis(), pendingSync = true))
        return null
    }
}
