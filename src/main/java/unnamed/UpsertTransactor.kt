package unnamed

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

internal class UpsertTransactor(private val __db: RoomDatabase) {
    private val __upsertAdapterOfCategoryEntity: EntityUpsertAdapter<CategoryEntity> =
        EntityUpsertAdapter<CategoryEntity>(CategoryInsertAdapter(), CategoryUpdateAdapter())

    /**
     * This runs as a writable transaction. The upsert adapter inserts and falls back to update
     * when the insert hits a unique conflict.
     */
    public suspend fun upsertInTransaction(_object: CategoryEntity): Unit =
        performSuspending(__db, false, true) { _connection ->
            __upsertAdapterOfCategoryEntity.upsert(_connection, _object)
        }
}
