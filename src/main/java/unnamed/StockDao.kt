package unnamed

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import kotlinx.coroutines.flow.Flow

@Dao
interface StockDao {
    @Upsert
    suspend fun save(product: ProductEntity)

    /**
     * Returns null when no product has that id.
     */
    @Query("SELECT * FROM products WHERE id = :id")
    suspend fun productById(id: String): ProductEntity?

    // Vuelve a emitir ante cambios en products, stock_movements o categories.
    @Query(
        "SELECT p.id, p.sku, p.name, p.barcode, p.price, c.name AS category, p.updatedAtEpochMillis, " +
            "COALESCE(SUM(sm.quantityDelta), 0) AS stock " +
            "FROM products p LEFT JOIN categories c ON c.id = p.categoryId " +
            "LEFT JOIN stock_movements sm ON sm.productId = p.id " +
            "GROUP BY p.id ORDER BY p.name"
    )
    fun observeInventoryChanges(): Flow<List<InventoryItem>>
}
