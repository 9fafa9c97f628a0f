/*
 * Reads and writes products through Room by passing small query objects to performSuspending or
 * createFlow. The untyped results are cast to entity types, and the file-wide suppression covers
 * those unchecked casts. The upsert runs as a write inside a transaction, while the lookups run
 * read-only without one.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending

import kotlinx.coroutines.flow.Flow

/** The products DAO. */
class ProductDao(@JvmField val database: RoomDatabase) {
    /**
     * Built once per DAO and shared by every upsert call.
     */
    @JvmField val upsertAdapter = EntityUpsertAdapter<Any?>(EntityInsertBinder(1), EntityUpdateAdapter(1))

    suspend fun upsert(product: ProductEntity) {
        // The flags mean not read-only and in a transaction, so the insert-or-update commits as
        // one unit.
        performSuspending(database, false, true, PickLogoHandler(this, product, 7))
    }

    /**
     * Each lookup returns null when no row matches.
     */
    suspend fun byId(id: String): ProductEntity? =
        performSuspending(database, true, false, DatabaseQuery(id, 4)) as ProductEntity?

    suspend fun bySku(sku: String): ProductEntity? =
        performSuspending(database, true, false, DatabaseQuery(sku, 2)) as ProductEntity?

    suspend fun byBarcode(barcode: String): ProductEntity? =
        performSuspending(database, true, false, DatabaseQuery(barcode, 5)) as ProductEntity?

    /** One product with its category name and stock; null when no product has that id. */
    fun observeDetail(id: String): Flow<ProductWithStock?> =
        createFlow(database, false, arrayOf("products", "categories", "stock_movements"), DatabaseQuery(id, 3)) as Flow<ProductWithStock?>

    // Vuelve a emitir ante cambios en products, stock_movements o categories.
    fun observeInventoryChanges(): Flow<List<ProductWithStock>> =
        createFlow(database, false, arrayOf("products", "stock_movements", "categories"), QueryDispatcher(16)) as Flow<List<ProductWithStock>>
}
