package unnamed

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/**
 * The sync DAO: one upsert adapter per table for the rows a pull brings (DatabaseUpsertLambda
 * picks one by index), and the company settings rows.
 */
class SyncDao(@JvmField val db: RoomDatabase) {
    @JvmField val upsertAdapterOne = EntityUpsertAdapter<Any?>(EntityInsertBinder(11), EntityUpdateAdapter(8)) // users
    @JvmField val upsertAdapterTwo = EntityUpsertAdapter<Any?>(EntityInsertBinder(12), EntityUpdateAdapter(9)) // categories
    @JvmField val upsertAdapterThree = EntityUpsertAdapter<Any?>(EntityInsertBinder(13), EntityUpdateAdapter(10)) // products
    @JvmField val upsertAdapterFour = EntityUpsertAdapter<Any?>(EntityInsertBinder(14), EntityUpdateAdapter(11)) // stock_movements
    @JvmField val upsertAdapterFive = EntityUpsertAdapter<Any?>(EntityInsertBinder(15), EntityUpdateAdapter(4)) // cash_sessions
    @JvmField val upsertAdapterSix = EntityUpsertAdapter<Any?>(EntityInsertBinder(8), EntityUpdateAdapter(5)) // sales
    @JvmField val upsertAdapterSeven = EntityUpsertAdapter<Any?>(EntityInsertBinder(9), EntityUpdateAdapter(6)) // sale_items
    @JvmField val upsertAdapterEight = EntityUpsertAdapter<Any?>(EntityInsertBinder(10), EntityUpdateAdapter(7)) // company_settings

    /** Writes the settings rows in one transaction. */
    suspend fun upsertAll(rows: List<CompanySettingEntity>) {
        performSuspending(db, false, true, DatabaseUpsertLambda(this, rows, 0))
    }
}
