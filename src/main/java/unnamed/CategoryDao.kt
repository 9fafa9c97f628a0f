@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow

class CategoryDao(@JvmField val database: RoomDatabase) {
    private val __upsertAdapterOfCategoryEntity: EntityUpsertAdapter<Any?> =
        EntityUpsertAdapter<Any?>(EntityInsertBinder(0), EntityUpdateAdapter(0))

    /**
     * This runs as a writable transaction. The upsert adapter inserts and falls back to update
     * when the insert hits a unique conflict.
     */
    public suspend fun upsertInTransaction(_object: CategoryEntity): Unit =
        performSuspending(database, false, true) { _connection ->
            __upsertAdapterOfCategoryEntity.upsert(_connection, _object)
        }

    /** Live categories with their live product counts, by name. */
    fun observeWithCounts(): Flow<List<CategoryWithCount>> =
        createFlow(database, false, arrayOf("categories", "products"), QueryDispatcher(5)) as Flow<List<CategoryWithCount>>

    /** Live categories by name. */
    fun observeAll(): Flow<List<CategoryEntity>> =
        createFlow(database, false, arrayOf("categories"), QueryDispatcher(6)) as Flow<List<CategoryEntity>>

    suspend fun byId(id: String): CategoryEntity? =
        performSuspending(database, true, false, DatabaseQuery(id, 0)) as CategoryEntity?

    /** A live category with that name, letter case ignored. */
    suspend fun byName(name: String): CategoryEntity? =
        performSuspending(database, true, false, DatabaseQuery(name, 1)) as CategoryEntity?

    /** Moves every product of fromId to toId (null clears it), marking them pending. */
    suspend fun moveProducts(fromId: String, toId: String?, at: Long) {
        performSuspending(database, false, true, ProductCategoryUpdater(at, toId, fromId))
    }
}
