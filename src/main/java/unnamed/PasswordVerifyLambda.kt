/*
 * Checks a username and password against stored PBKDF2 hashes and locks out after repeated
 * failures. sessionMonitor holds the shared failure count, lock deadline and current session,
 * which this call reads first and updates last.
 */
package unnamed

import android.os.SystemClock
import androidx.room.util.performSuspending
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import kotlinx.coroutines.CoroutineScope

class PasswordVerifyLambda(
    val sessionMonitor: SessionMonitor,
    val username: String,
    val password: CharArray,
) : suspend (CoroutineScope) -> LoginResult {
    override suspend fun invoke(coroutineScope: CoroutineScope): LoginResult {
        val now = SystemClock.elapsedRealtime()
        if (now < sessionMonitor.lockedUntil) {
            // The remaining seconds round up by one: 12,400 ms left gives 12 + 1 = 13.
            return LockedOutState(((sessionMonitor.lockedUntil - now) / 1000).toInt() + 1)
        }
        val key = username.trim().lowercase()
        val user = performSuspending(sessionMonitor.userDao.db, true, false, DatabaseQuery(key, 22.toByte())) as UserEntity?
        if (user != null && user.active) {
            // Salt and iterations come from the user row, with a 256-bit derived key.
            // clearPassword wipes the spec's copy even if derivation throws.
            val spec = PBEKeySpec(password, Base64.getDecoder().decode(user.salt), user.iterations, 256)
            val derived = try {
                SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
            } finally {
                spec.clearPassword()
            }
            // MessageDigest.isEqual compares without stopping at the first differing byte.
            if (MessageDigest.isEqual(derived, Base64.getDecoder().decode(user.passwordHash))) {
                sessionMonitor.failedAttempts = 0
                val sessionUser = SessionUser(user.id, user.username, user.displayName, user.role)
                sessionMonitor.sessionState.value = sessionUser
                return UserSuccess(sessionUser)
            }
        }
        // Tras 5 intentos fallidos se bloquea el acceso durante 30 segundos.
        sessionMonitor.failedAttempts++
        if (sessionMonitor.failedAttempts >= 5) {
            sessionMonitor.failedAttempts = 0
            sessionMonitor.lockedUntil = now + 30_000
            return LockedOutState(30)
        }
        return LoginResult.Rejected
    }
}
