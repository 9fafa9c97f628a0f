package unnamed

import androidx.room.util.DBUtil

class LoadAndSwapLambda(private val repo: ProductRepository, private val id: String, private val name: String, private val timestamp: Long) {
    /** Writes the change in a transaction, re-reads the category and stores it with the new timestamp. */
    suspend operator fun invoke(): Unit? {
        val dao = repo.categoryDao
        // The update runs as a write transaction before the read, so the read sees the new name.
        DBUtil.performSuspending(dao.database, false, true, CategoryUpdateQuery(timestamp, name, id))
        val category = DBUtil.performSuspending(dao.database, true, false, CategoryQuery(id, 0)) as CategoryEntity?
            ?: return null
        dao.update(category.copy(updatedAt = timestamp))
        return Unit
    }
}
