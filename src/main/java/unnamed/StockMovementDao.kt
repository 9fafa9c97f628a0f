@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow

/** The stock movements DAO. */
class StockMovementDao(
    @JvmField val database: RoomDatabase
) {
    private val insertAdapter = EntityInsertBinder(7.toByte())

    /**
     * The insert runs in a write transaction, so it either lands whole or not at all.
     */
    suspend fun insert(
        movement: StockMovementEntity
    ) {
        performSuspending(database, false, true) { connection ->
            insertAdapter.insert(connection, movement)
        }
    }

    /** The sum of the product's live movements, 0.0 without any. */
    suspend fun stockOf(productId: String): Double =
        performSuspending(database, true, false, DatabaseQuery(productId, 19)) as Double

    /** The product's last 100 live movements, newest first. */
    fun observeMovements(productId: String): Flow<List<StockMovementEntity>> =
        createFlow(database, false, arrayOf("stock_movements"), DatabaseQuery(productId, 20)) as Flow<List<StockMovementEntity>>
}
