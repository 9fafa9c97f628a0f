package unnamed

import androidx.room.util.DBUtil

private class SaleStockRecorder(
    private val repository: SalesService,
    private val sale: Sale,
    private val items: List<SaleItem>,
) {
    suspend fun record() {
        val saleDao = repository.saleDao
        DBUtil.performSuspending(saleDao.database, false, true, SaleDaoBlock(saleDao, sale, 1))
        DBUtil.performSuspending(saleDao.database, false, true, DaoItemsBlock(saleDao, items, 9))
        // Each item gets one SALE movement with its quantity negated (quantity 3 gives delta -3),
        // tied to the sale through refId.
        items.forEach { item ->
            repository.stockDao.writeInTransaction(
                InventoryMovement(
                    productId = item.productId,
                    delta = -item.quantity,
                    reason = "SALE",
                    refId = sale.id,
                    note = localizeFormat("Venta %s", sale.ticketNumber),
                ),
            )
        }
    }
}
