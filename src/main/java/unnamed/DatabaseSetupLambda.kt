package unnamed

import androidx.room.util.performSuspending

// Runs each statement in its own write transaction, one after another.
internal suspend fun SyncRepository.clearTables() {
    val dao = syncDao
    // If one call throws, the later ones never run, and tables cleared by earlier calls stay
    // committed.
    performSuspending(dao.db, false, true, WriteStatementBlock(15))
    performSuspending(dao.db, false, true, ConnectionAction(28))
    performSuspending(dao.db, false, true, WriteStatementBlock(18))
    performSuspending(dao.db, false, true, WriteStatementBlock(9))
    performSuspending(dao.db, false, true, WriteStatementBlock(20))
    performSuspending(dao.db, false, true, WriteStatementBlock(21))
    performSuspending(dao.db, false, true, WriteStatementBlock(11))
    performSuspending(dao.db, false, true, WriteStatementBlock(13))
}
