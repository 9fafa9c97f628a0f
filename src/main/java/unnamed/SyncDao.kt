package unnamed

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/**
 * The sync DAO: one upsert adapter per table for the rows a pull brings (DatabaseUpsertLambda
 * picks one by index), and the company settings rows.
 */
class SyncDao(@JvmField val db: RoomDatabase) {
    @JvmField val usersUpsertAdapter = EntityUpsertAdapter<Any?>(EntityInsertBinder(11), EntityUpdateAdapter(8))
    @JvmField val categoriesUpsertAdapter = EntityUpsertAdapter<Any?>(EntityInsertBinder(12), EntityUpdateAdapter(9))
    @JvmField val productsUpsertAdapter = EntityUpsertAdapter<Any?>(EntityInsertBinder(13), EntityUpdateAdapter(10))
    @JvmField val movementsUpsertAdapter = EntityUpsertAdapter<Any?>(EntityInsertBinder(14), EntityUpdateAdapter(11))
    @JvmField val sessionsUpsertAdapter = EntityUpsertAdapter<Any?>(EntityInsertBinder(15), EntityUpdateAdapter(4))
    @JvmField val salesUpsertAdapter = EntityUpsertAdapter<Any?>(EntityInsertBinder(8), EntityUpdateAdapter(5))
    @JvmField val saleItemsUpsertAdapter = EntityUpsertAdapter<Any?>(EntityInsertBinder(9), EntityUpdateAdapter(6))
    @JvmField val settingsUpsertAdapter = EntityUpsertAdapter<Any?>(EntityInsertBinder(10), EntityUpdateAdapter(7))

    /** Writes the settings rows in one transaction. */
    suspend fun upsertAll(rows: List<CompanySettingEntity>) {
        performSuspending(db, false, true, DatabaseUpsertLambda(this, rows, 0))
    }
}
