package unnamed

import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Mantiene la sesión activa y el momento en que la app pasó a segundo plano.
 */
class SessionMonitor(
    val userDao: UserDao,
) {
    var lastChangeUid = 0

    var lockedUntil = 0L

    /** Intentos fallidos seguidos; al quinto se bloquea el acceso 30 s (ver PasswordVerifyLambda). */
    var failedAttempts = 0

    /**
     * 0 means the app is not in the background; MainActivity skips the timeout check on 0.
     */
    var lastStoppedAt = 0L

    /**
     * null means no session; setting it ends the session for all collectors.
     */
    val sessionState = MutableStateFlow<SessionUser?>(null)

    @JvmField
    val sessionFlow: StateFlow<SessionUser?> = sessionState.asStateFlow()

    suspend fun hasUsers(): Boolean {
        // Read-only, outside a transaction. The count is cast to Number so either Int or Long
        // results work.
        val count = performSuspending(userDao.db, true, false, QueryRunner(24.toByte())) as Number
        return count.toInt() > 0
    }

    /** Cierra la sesión: sin usuario, MainActivity vuelve a la pantalla de acceso. */
    fun logout() {
        sessionState.value = null
    }
}
