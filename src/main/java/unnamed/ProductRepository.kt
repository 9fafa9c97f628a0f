/*
 * Reads and writes products, categories and stock movements in the Room database, and keeps
 * product photos in the image store. Write methods check their input first and return a localized
 * message when they refuse, or null once the change is stored. Deletions only set deleted and
 * pendingSync to 1 and stamp updatedAt. The lookups written here skip archived rows, except the
 * category lookup by id. The live lists come from Room flows that re-run their query whenever one
 * of the listed tables changes.
 */
package unnamed

import android.net.Uri

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.withTransaction
import androidx.sqlite.SQLiteStatement

import com.valratra.posinvent.data.local.AppDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class ProductRepository(
    val database: AppDatabase,
    private val imageStore: PhotoCache,
) {
    val productDao: ProductDao
    internal val categoryDao: CategoryDao
    val stockMovementDao: StockMovementDao

    /**
     * The three DAOs are fetched once here and reused by the methods, while the flows and
     * deletions use database directly.
     */
    init {
        this.productDao = database.productDao()
        this.categoryDao = database.categoryDao()
        this.stockMovementDao = database.stockDao()
    }

    companion object {
        /** Passed by the categories route as its changed flags. */
        const val VERSION: Byte = 0
    }

    /**
     * Returns a localized refusal, or null after inserting one movement whose quantity is the
     * signed delta.
     */
    suspend fun adjustStock(
        productId: String,
        deltaMilli: Double,
        type: String,
        note: String?
    ): String? {
        // A zero delta is refused for every type.
        if (deltaMilli == 0.0) {
            return localize("La cantidad no puede ser cero")
        }
        // Only PURCHASE must be positive. Other types may add or remove stock, limited by the
        // check below.
        if (type == "PURCHASE" && deltaMilli < 0.0) {
            return localize("Una entrada debe ser positiva")
        }
        // The current stock is the sum of the product's non-archived movement quantities, read in
        // a read-only call. COALESCE turns no rows into 0.
        val current = performSuspending(stockMovementDao.database, true, false) { connection ->
            val statement = connection.prepare(
                "SELECT COALESCE(SUM(quantity), 0) FROM stock_movements WHERE productId = ? AND deleted = 0"
            )
            try {
                statement.bindText(1, productId)
                if (statement.step()) statement.getDouble(0) else 0.0
            } finally {
                statement.close()
            }
        }
        // Stock may reach zero but not go below it. With 3.0 on hand, a delta of -3.0 is stored,
        // while -5.0 is refused and the message shows the formatted 3.0.
        if (current + deltaMilli < 0.0) {
            return localizeFormat(
                "El stock quedaría negativo (hay %s)",
                MoneyFormat.formatQuantity(current)
            )
        }
        // A note that is null, empty or only spaces is stored as null.
        val trimmedNote = note?.trim()?.takeIf { it.isNotEmpty() }
        val movement = StockMovementEntity(
            productId = productId,
            quantity = deltaMilli,
            type = type,
            note = trimmedNote,
        )
        stockMovementDao.insert(movement)
        return null
    }

    /** Live products with their stock (QueryDispatcher 16), re-read when any of them changes. */
    @Suppress("UNCHECKED_CAST")
    val products: Flow<List<ProductWithStock>>
        get() = createFlow(database, false, arrayOf("products", "stock_movements", "categories"), QueryDispatcher(16)) as Flow<List<ProductWithStock>>

    /** Live categories with their live product counts (QueryDispatcher 5). */
    @Suppress("UNCHECKED_CAST")
    val categories: Flow<List<CategoryWithCount>>
        get() = createFlow(database, false, arrayOf("categories", "products"), QueryDispatcher(5)) as Flow<List<CategoryWithCount>>

    /** Archives the product: it leaves lists and sales, its movements stay. */
    suspend fun deleteProduct(id: String) {
        // The update is a write run in a transaction. An unknown id matches no row, so the update
        // changes nothing.
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("UPDATE products SET deleted = 1, updatedAt = ?, pendingSync = 1 WHERE id = ?")
            try {
                statement.bindLong(1, System.currentTimeMillis())
                statement.bindText(2, id)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /** Moves the category's products to [moveToId] (null: no category), then archives it. */
    suspend fun deleteCategory(category: CategoryWithCount, moveToId: String?) {
        val now = System.currentTimeMillis()
        // Moving the products and archiving the category share one transaction and one timestamp,
        // so an exception in either step leaves neither applied.
        performSuspending(database, false, true) { connection ->
            ProductCategoryUpdater(now, moveToId, category.id).invoke(connection)
            val statement = connection.prepare("UPDATE categories SET deleted = 1, updatedAt = ?, pendingSync = 1 WHERE id = ?")
            try {
                statement.bindLong(1, now)
                statement.bindText(2, category.id)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /** The category at the statement's current row (columns by name). */
    private fun readCategory(statement: SQLiteStatement) = CategoryEntity(
        statement.getText(getColumnIndexOrThrow(statement, "id")),
        statement.getText(getColumnIndexOrThrow(statement, "name")),
        statement.getLong(getColumnIndexOrThrow(statement, "updatedAt")),
        statement.getLong(getColumnIndexOrThrow(statement, "deleted")) != 0L,
        statement.getLong(getColumnIndexOrThrow(statement, "pendingSync")) != 0L,
    )

    /** The product at the statement's current row; only id and name are read (duplicate checks). */
    private fun readProduct(statement: SQLiteStatement) = ProductEntity(
        id = statement.getText(getColumnIndexOrThrow(statement, "id")),
        name = statement.getText(getColumnIndexOrThrow(statement, "name")),
    )

    /**
     * Re-saves the product with only updatedAt refreshed. An unknown id returns without writing.
     */
    suspend fun touchProduct(id: String) {
        val entity = productDao.byId(id) ?: return
        productDao.upsert(entity.copy(updatedAt = System.currentTimeMillis()))
    }

    fun observeCategories(): Flow<List<CategoryEntity>> {
        // Lists non-archived categories ordered by name, ignoring ASCII case. Room re-emits the
        // list whenever the categories table changes.
        return createFlow(categoryDao.database, false, arrayOf("categories")) { connection ->
            val statement = connection.prepare("SELECT * FROM categories WHERE deleted = 0 ORDER BY name COLLATE NOCASE")
            try {
                val result = mutableListOf<CategoryEntity>()
                while (statement.step()) {
                    result.add(readCategory(statement))
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    suspend fun removePhoto(id: String) {
        // An unknown id returns before any file is touched. Otherwise the main photo file is
        // deleted and removeByPrefix runs on the store before the row's photoAt and photoPending
        // are cleared.
        val existing = productDao.byId(id) ?: return
        imageStore.photoFile(id).delete()
        imageStore.removeByPrefix(id)
        productDao.upsert(
            existing.copy(
                photoAt = null,
                photoPending = false,
                updatedAt = System.currentTimeMillis()
            )
        )
    }

    /**
     * Returns a localized refusal, or null after saving the trimmed name.
     */
    suspend fun renameCategory(id: String, name: String): String? {
        val normalized = name.trim()
        if (normalized.isEmpty()) {
            return localize("Escribe un nombre")
        }
        // The duplicate check ignores case and archived categories, and a match with the same id
        // is allowed. Renaming bebidas to Bebidas therefore passes, while taking another live
        // category's name is refused.
        val other = performSuspending(categoryDao.database, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM categories WHERE name = ? COLLATE NOCASE AND deleted = 0 LIMIT 1")
            try {
                statement.bindText(1, normalized)
                if (statement.step()) readCategory(statement) else null
            } finally {
                statement.close()
            }
        }
        if (other != null && other.id != id) {
            return localizeFormat("Ya existe la categoría \"%s\"", other.name)
        }
        // This lookup has no deleted filter, so an archived category can still be renamed. A
        // missing id gives the not-found message.
        val existing = performSuspending(categoryDao.database, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM categories WHERE id = ?")
            try {
                statement.bindText(1, id)
                if (statement.step()) readCategory(statement) else null
            } finally {
                statement.close()
            }
        } ?: return localize("Categoría no encontrada")
        categoryDao.upsertInTransaction(
            existing.copy(
                name = normalized,
                updatedAt = System.currentTimeMillis()
            )
        )
        return null
    }

    /** [userName] signs the starting-stock movement of a new product. */
    suspend fun saveProduct(input: ProductInput, userName: String): String? {
        val trimmed = input.name.trim()
        if (trimmed.isEmpty()) {
            return localize("El nombre es obligatorio")
        } else if (input.costCents < 0L || input.priceCents < 0L) {
            return localize("Los precios no pueden ser negativos")
        } else {
            val trimmedSku = input.sku?.trim()?.takeIf { it.isNotEmpty() }
            val trimmedBarcode = input.barcode?.trim()?.takeIf { it.isNotEmpty() }
            if (trimmedBarcode != null) {
                val findByBarcode = performSuspending(productDao.database, true, false) { connection ->
                    val statement = connection.prepare("SELECT * FROM products WHERE barcode = ? AND deleted = 0 LIMIT 1")
                    try {
                        statement.bindText(1, trimmedBarcode)
                        if (statement.step()) readProduct(statement) else null
                    } finally {
                        statement.close()
                    }
                }
                // A match with input.id is the product being edited. Any other live product
                // holding the exact barcode refuses the save.
                if (findByBarcode != null && findByBarcode.id != input.id) {
                    return localizeFormat(
                        "Ese código de barras ya es de \"%s\"",
                        findByBarcode.name
                    )
                }
            }
            // SKU matching ignores case, so abc-1 collides with ABC-1 held by another live
            // product. Blank SKUs and barcodes became null above and skip their checks.
            if (trimmedSku != null) {
                val existing = performSuspending(productDao.database, true, false) { connection ->
                    val statement = connection.prepare("SELECT * FROM products WHERE sku = ? COLLATE NOCASE AND deleted = 0 LIMIT 1")
                    try {
                        statement.bindText(1, trimmedSku)
                        if (statement.step()) readProduct(statement) else null
                    } finally {
                        statement.close()
                    }
                }
                if (existing != null && existing.id != input.id) {
                    return localizeFormat(
                        "Ese SKU ya es de \"%s\"",
                        existing.name
                    )
                }
            }
            // The category (found by name or created), the product and a new product's starting
            // stock share one transaction.
            database.withTransaction {
                InitialStockSaver(input, trimmed, trimmedSku, trimmedBarcode, this, userName).save()
            }
            return null
        }
    }

    /**
     * The product row must already exist. The image is compressed on the IO dispatcher, and when
     * that fails the row is left unchanged.
     */
    suspend fun attachPhoto(productId: String, source: Uri): String? {
        val existing = productDao.byId(productId)
            ?: return localize("Guarda el producto antes de la foto")

        val copied = withContext(Dispatchers.IO) {
            imageStore.compressPhoto(source, productId)
        }
        if (!copied) {
            return localize("No se pudo leer la imagen")
        }
        // One timestamp is shared by the file's modification time, photoAt and updatedAt,
        // keeping them equal.
        val now = System.currentTimeMillis()
        imageStore.photoFile(productId).setLastModified(now)
        // photoAt and photoPending are set here and cleared again by removePhoto.
        productDao.upsert(
            existing.copy(
                photoAt = now,
                photoPending = true,
                updatedAt = now
            )
        )
        return null
    }
}
