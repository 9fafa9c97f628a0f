package unnamed

import android.net.Uri

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.room.withTransaction

import com.valratra.posinvent.data.local.AppDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Validation and duplicate checks read outside a transaction, and the write follows as a separate
 * step. Every public method returns null on success and a user-facing message otherwise.
 */
class ProductRepository(
    private val database: AppDatabase,
    private val imageStore: PhotoCache,
) {
    private val productDao: StockDao
    private val categoryDao: SaleUpsertAction
    private val transactionHelper: WriteTransactor

    init {
        val dao = database.getProductDao()
        this.productDao = dao
        val dao2 = database.getSaleDao()
        this.categoryDao = dao2
        this.transactionHelper = database.getSyncDao()
    }

    suspend fun adjustStock(
        productId: String,
        deltaMilli: Double,
        type: String,
        note: String?
    ): String? {
        // A zero movement is rejected before any read, so it never reaches the ledger.
        if (deltaMilli == 0.0) {
            return localize("La cantidad no puede ser cero")
        }
        if (type == "PURCHASE" && deltaMilli < 0.0) {
            return localize("Una entrada debe ser positiva")
        }
        // Stock is not stored; it is the sum of all movement quantities for the product, and 0
        // when there are none.
        val current = performSuspending(transactionHelper.database, true, false) { connection ->
            val statement = connection.prepare(
                "SELECT COALESCE(SUM(quantity), 0) FROM stock_movements WHERE productId = ?"
            )
            try {
                statement.bindText(1, productId)
                if (statement.step()) statement.getDouble(0) else 0.0
            } finally {
                statement.close()
            }
        }
        // Rejects a movement that would leave the sum below zero. For example, with 3.0 on hand a
        // delta of -5.0 gives -2.0 and returns the message quoting 3.0.
        if (current + deltaMilli < 0.0) {
            return localizeFormat(
                "El stock quedaría negativo (hay %s)",
                formatQuantity(current)
            )
        }
        // A blank or whitespace-only note is stored as null rather than an empty string.
        val trimmedNote = note?.trim()?.takeIf { it.isNotEmpty() }
        val movement = InventoryMovement(
            productId = productId,
            quantity = deltaMilli,
            type = type,
            note = trimmedNote,
        )
        transactionHelper.writeInTransaction(movement)
        return null
    }

    suspend fun touchProduct(id: String) {
        // A missing id is a silent no-op.
        val entity = productDao.executeByKey(id) ?: return
        productDao.saveRecord(entity.copy(updatedAt = System.currentTimeMillis()))
    }

    fun observeCategories(): Flow<List<CategoryEntity>> {
        // Re-emits whenever the categories table changes, sorted by name.
        return createFlow(categoryDao.database, false, arrayOf("categories")) { connection ->
            val statement = connection.prepare("SELECT * FROM categories ORDER BY name")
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
        val existing = productDao.executeByKey(id) ?: return
        // The file and the prefix-matched cache entries are removed before the flags are cleared.
        // A missing product leaves files untouched.
        imageStore.photoFile(id).delete()
        imageStore.removeByPrefix(id)
        productDao.saveRecord(
            existing.copy(
                photoUpdatedAt = null,
                hasPhoto = false,
                updatedAt = System.currentTimeMillis()
            )
        )
    }

    suspend fun renameCategory(id: String, name: String): String? {
        val normalized = name.trim()
        if (normalized.isEmpty()) {
            return localize("Escribe un nombre")
        }
        val other = performSuspending(categoryDao.database, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM categories WHERE name = ? LIMIT 1")
            try {
                statement.bindText(1, normalized)
                if (statement.step()) readCategory(statement) else null
            } finally {
                statement.close()
            }
        }
        // Matching a category's own current name is allowed, so saving an unchanged name succeeds.
        if (other != null && other.id != id) {
            return localizeFormat("Ya existe la categoría \"%s\"", other.name)
        }
        // The duplicate check runs first, so a name clash is reported even when the id does not
        // exist.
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

    suspend fun saveProduct(input: ProductInput, barcodeHint: String): String? {
        val trimmed = input.name.trim()
        if (trimmed.isEmpty()) {
            return localize("El nombre es obligatorio")
        } else if (input.costCents < 0L || input.priceCents < 0L) {
            return localize("Los precios no pueden ser negativos")
        } else {
            // Blank SKU or barcode becomes null and skips its uniqueness check.
            val trimmedSku = input.sku?.trim()?.takeIf { it.isNotEmpty() }
            val trimmedBarcode = input.barcode?.trim()?.takeIf { it.isNotEmpty() }
            // Barcode is checked before SKU, so when both clash only the barcode message is
            // returned.
            if (trimmedBarcode != null) {
                val findByBarcode = performSuspending(productDao.database, true, false) { connection ->
                    val statement = connection.prepare("SELECT * FROM products WHERE barcode = ? LIMIT 1")
                    try {
                        statement.bindText(1, trimmedBarcode)
                        if (statement.step()) readProduct(statement) else null
                    } finally {
                        statement.close()
                    }
                }
                if (findByBarcode != null && findByBarcode.id != input.id) {
                    return localizeFormat(
                        "Ese código de barras ya es de \"%s\"",
                        findByBarcode.name
                    )
                }
            }
            if (trimmedSku != null) {
                val existing = performSuspending(productDao.database, true, false) { connection ->
                    val statement = connection.prepare("SELECT * FROM products WHERE sku = ? LIMIT 1")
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
            // The read and the write share one transaction, so an existing row keeps its
            // createdAt. A new row passes null.
            database.withTransaction {
                val existing = productDao.executeByKey(input.id)
                val productEntity = ProductEntity(
                    id = input.id,
                    name = trimmed,
                    sku = trimmedSku,
                    barcode = trimmedBarcode,
                    categoryId = input.categoryName,
                    costCents = input.costCents,
                    priceCents = input.priceCents,
                    minStock = input.minStock,
                    createdAt = existing?.createdAt
                )
                productDao.saveRecord(productEntity)
            }
            return null
        }
    }

    suspend fun attachPhoto(productId: String, source: Uri): String? {
        // Only an already saved product can take a photo. Nothing is copied otherwise.
        val existing = productDao.executeByKey(productId)
            ?: return localize("Guarda el producto antes de la foto")

        val copied = withContext(Dispatchers.IO) {
            imageStore.copyFrom(source, productId)
        }
        if (!copied) {
            return localize("No se pudo leer la imagen")
        }
        // One timestamp is shared by the file's modification time, photoUpdatedAt and updatedAt,
        // keeping them equal.
        val now = System.currentTimeMillis()
        imageStore.photoFile(productId).setLastModified(now)
        productDao.saveRecord(
            existing.copy(
                photoUpdatedAt = now,
                hasPhoto = true,
                updatedAt = now
            )
        )
        return null
    }
}
