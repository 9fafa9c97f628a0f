/*
 * Renames a category by id. A raw UPDATE, run in a writable transaction, sets the name and
 * timestamp. The row is then read back and upserted again with the same timestamp. Returns null
 * when the re-read finds no row and Unit otherwise.
 */
package unnamed

import androidx.room.util.performSuspending

class LoadAndSwapLambda(private val repo: ProductRepository, private val id: String, private val name: String, private val timestamp: Long) {
    /** Writes the change in a transaction, re-reads the category and stores it with the new timestamp. */
    suspend operator fun invoke(): Unit? {
        val dao = repo.categoryDao
        performSuspending(repo.database, false, true) { connection ->
            val statement = connection.prepare("UPDATE categories SET name = ?, updatedAt = ? WHERE id = ?")
            try {
                statement.bindText(1, name)
                statement.bindLong(2, timestamp)
                statement.bindText(3, id)
                statement.step()
            } finally {
                // Closing in finally releases the statement even when binding or step throws.
                statement.close()
            }
        }
        // A read-only lookup by id; when no row comes back, such as for an unknown id, it returns
        // null and skips the upsert.
        val category = performSuspending(repo.database, true, false, DatabaseQuery(id, 0)) as CategoryEntity?
            ?: return null
        dao.upsertInTransaction(category.copy(updatedAt = timestamp))
        return Unit
    }
}
