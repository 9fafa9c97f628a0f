/*
 * Writes a sale, then its items, then one SALE stock movement per item with the item's quantity
 * negated. Selling 3 units records -3, linked to the sale by id and noted with the sale number.
 */
package unnamed

internal class SaleStockRecorder(
    private val repository: SalesService,
    private val sale: Sale,
    private val items: List<SaleItemEntity>,
) {
    suspend fun record() {
        val saleDao = repository.sales
        saleDao.insertSale(sale)
        saleDao.insertItems(items)
        items.forEach { item ->
            repository.products.insert(
                StockMovementEntity(
                    productId = item.productId,
                    quantity = -item.quantity,
                    type = "SALE",
                    referenceId = sale.id,
                    note = localizeFormat("Venta %s", sale.number),
                ),
            )
        }
    }
}
