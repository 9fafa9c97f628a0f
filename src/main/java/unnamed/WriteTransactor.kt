package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class WriteTransactor(
    val database: RoomDatabase
) {
    private val writeLock = RowInserter(7.toByte())

    /**
     * The insert runs in a write transaction, so it either lands whole or not at all.
     */
    suspend fun writeInTransaction(
        movement: InventoryMovement
    ) {
        performSuspending(database, false, true) { connection ->
            writeLock.insert(connection, movement)
        }
    }
}
