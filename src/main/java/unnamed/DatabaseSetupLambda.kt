package unnamed

import androidx.room.util.performSuspending

// Marks every row of the 8 tables pending, each table in its own write transaction, one after another.
internal suspend fun SyncRepository.markAllPendingSync() {
    val dao = syncDao
    // If one call throws, the later ones never run, and tables marked by earlier calls stay
    // committed.
    performSuspending(dao.db, false, true, QueryRunner(15))
    performSuspending(dao.db, false, true, QueryDispatcher(28))
    performSuspending(dao.db, false, true, QueryRunner(18))
    performSuspending(dao.db, false, true, QueryRunner(9))
    performSuspending(dao.db, false, true, QueryRunner(20))
    performSuspending(dao.db, false, true, QueryRunner(21))
    performSuspending(dao.db, false, true, QueryRunner(11))
    performSuspending(dao.db, false, true, QueryRunner(13))
}
