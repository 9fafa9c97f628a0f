package unnamed

import androidx.room.util.DBUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Mantiene la sesión activa y el momento en que la app pasó a segundo plano.
 */
class SyncSessionMonitor(
    val syncStatusDao: UserDao,
) {
    var lastChangeUid = 0

    var lastCheckedAt = 0L

    /**
     * 0 means the app is not in the background; MainActivity skips the timeout check on 0.
     */
    var lastStoppedAt = 0L

    /**
     * null means no session; setting it ends the session for all collectors.
     */
    val sessionState = MutableStateFlow<SyncSession?>(null)

    val sessionFlow: StateFlow<SyncSession?> = sessionState.asStateFlow()

    suspend fun hasPendingChanges(): Boolean {
        // Read-only, outside a transaction. The count is cast to Number so either Int or Long
        // results work.
        val count = DBUtil.performSuspending(syncStatusDao.db, true, false, DaoQueries(24.toByte())) as Number
        return count.toInt() > 0
    }
}
