package unnamed

/**
 * Body of [SalesService.voidSale]'s transaction: the sale becomes VOIDED with [reason] and pending
 * sync, and each of its items goes back to stock with one VOID movement.
 */
class VoidSaleAction(
    private val service: SalesService,
    private val sale: SaleEntity,
    private val reason: String,
    private val now: Long,
    private val saleId: String,
) {
    suspend operator fun invoke() {
        val saleDao = service.database.saleDao()
        saleDao.updateSale(sale.copy(status = "VOIDED", voidReason = reason.trim(), updatedAt = now, pendingSync = true))
        // Quantity 3 sold gives +3 back, tied to the sale through referenceId.
        saleDao.itemsOfSale(saleId).forEach { item ->
            service.database.stockDao().insert(
                StockMovementEntity(
                    productId = item.productId,
                    quantity = item.quantity,
                    type = "VOID",
                    referenceId = saleId,
                    note = localizeFormat("Anulación %s", sale.number),
                    createdAt = now,
                    updatedAt = now,
                ),
            )
        }
    }
}
