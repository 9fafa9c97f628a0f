/*
 * Saves a product draft through the repository's DAOs. It finds or creates the draft's category,
 * upserts the product marked pendingSync, and records an opening stock movement. The steps run in
 * that order so the product can carry the category id and the movement can carry the product id.
 */
package unnamed

import androidx.room.util.performSuspending

internal class InitialStockSaver(
    private val draft: ProductInput,
    private val productName: String,
    private val sku: String?,
    private val barcode: String?,
    private val repository: ProductRepository,
    private val userName: String,
) {
    suspend fun save() {
        val products = repository.productDao
        val categories = repository.categoryDao
        // Blank or whitespace-only names become null, so "  " sets no category and the product's
        // categoryId is written as null, clearing any earlier one.
        val categoryName = draft.categoryName?.trim()?.ifEmpty { null }
        var categoryId = categoryName?.let {
            (performSuspending(repository.database, true, false, DatabaseQuery(categoryName, 1)) as CategoryEntity?)?.id
        }
        // A name with no matching row gets a new category with a fresh id, which the product then
        // references.
        if (categoryName != null && categoryId == null) {
            val category = CategoryEntity(randomUuid(), categoryName, System.currentTimeMillis(), false, true)
            categories.upsertInTransaction(category)
            categoryId = category.id
        }

        val existing = draft.id?.let { products.byId(it) }
        // An existing row keeps every field not listed in copy. A new row takes draft.id when
        // present, else a random UUID.
        val product = (existing ?: ProductEntity(id = draft.id ?: randomUuid(), name = productName)).copy(
            name = productName,
            barcode = barcode,
            sku = sku,
            categoryId = categoryId,
            costCents = draft.costCents,
            priceCents = draft.priceCents,
            minStock = draft.minStock,
            updatedAt = System.currentTimeMillis(),
            pendingSync = true,
        )
        products.upsert(product)

        // Only newly created products get an opening stock movement
        if (existing == null && draft.initialStock != 0.0) {
            repository.stockMovementDao.insert(
                StockMovementEntity(
                    productId = product.id,
                    quantity = draft.initialStock,
                    type = "ADJUSTMENT",
                    note = localizeFormat("Stock inicial \u00b7 %s", userName),
                ),
            )
        }
    }
}
