package unnamed

import android.os.SystemClock
import androidx.room.util.performSuspending
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import kotlinx.coroutines.CoroutineScope

class PasswordVerifyLambda(
    val authState: SyncSessionMonitor,
    val username: String,
    val password: CharArray,
) : suspend (CoroutineScope) -> LoginResult {
    override suspend fun invoke(coroutineScope: CoroutineScope): LoginResult {
        // elapsedRealtime is monotonic, so changing the wall clock cannot shorten a lockout.
        val now = SystemClock.elapsedRealtime()
        // During a lockout there is no lookup and no hashing. For 12,500 ms left, the remaining
        // seconds are 12 + 1 = 13.
        if (now < authState.lastCheckedAt) {
            return LockedOutState(((authState.lastCheckedAt - now) / 1000).toInt() + 1)
        }
        val key = username.trim().lowercase()
        val u = performSuspending(authState.syncStatusDao.db, true, false, DatabaseQuery(key, 22.toByte())) as UserEntity?
        // Unknown and disabled users count toward the lockout like a wrong password.
        if (u != null && u.active) {
            val spec = PBEKeySpec(password, Base64.getDecoder().decode(u.salt), u.iterations, 256)
            val derived = try {
                SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
            } finally {
                // The password characters are wiped even if derivation throws.
                spec.clearPassword()
            }
            if (MessageDigest.isEqual(derived, Base64.getDecoder().decode(u.passwordHash))) {
                authState.retryCount = 0
                val s = SessionUser(u.id, u.username, u.displayName, u.role)
                authState.sessionState.value = s
                return UserSuccess(s)
            }
        }
        // Tras 5 intentos fallidos se bloquea el acceso durante 30 segundos.
        authState.retryCount++
        if (authState.retryCount >= 5) {
            // The counter is reset so that five new attempts are allowed after the lockout ends.
            authState.retryCount = 0
            authState.lastCheckedAt = now + 30_000
            return LockedOutState(30)
        }
        return LoginResult.Rejected
    }
}
