/*
 * Records point-of-sale activity in a Room database. Checkout validates a cart and writes the sale
 * and its items in one transaction, then posts notifications. Opening and closing cash registers
 * and voiding sales are handled here as well. Each action returns a localized message when
 * rejected, and null or a success result otherwise. A sale is attached to whichever register is
 * open at checkout, or to a null session if none is open. Closing a register derives the expected
 * cash from that register's cash sales.
 */
package unnamed

import android.content.Context
import androidx.room.withTransaction
import com.valratra.posinvent.data.local.AppDatabase

class SalesService(
    val database: AppDatabase,
    private val prefs: SettingsStore,
    private val context: Context,
) {
    internal val sales = database.saleDao()
    /**
     * Despite its name, this holds the stock DAO, which is used only to read available quantities;
     * product rows come from the catalog below.
     */
    internal val products = database.stockDao()
    private val catalog = database.productDao()

    suspend fun checkout(
        items: List<CartLine>,
        discountCents: Long,
        paymentMethod: String,
        receivedCents: Long,
        user: SessionUser,
    ): SaleResult {
        // An empty cart is rejected before any totals or stock are read.
        if (items.isEmpty()) return ErrorResult(localize("El carrito está vacío"))
        val subtotal = items.sumOf { it.lineTotal }
        // The discount must lie within 0..subtotal, so the total is never negative; for example, a
        // subtotal of 1500 with a discount of 2000 is rejected.
        if (discountCents < 0 || discountCents > subtotal) {
            return ErrorResult(localize("El descuento no es válido"))
        }
        val total = subtotal - discountCents
        // Non-cash payments count as exact, so received equals total and change is zero; cash with
        // total 1200 and received 2000 gives change 800.
        val received = if (paymentMethod == "CASH") receivedCents else total
        if (paymentMethod == "CASH" && received < total) {
            return ErrorResult(localize("El efectivo recibido no alcanza"))
        }

        // Every line is checked against current stock before anything is written, and the first
        // short line aborts the checkout.
        for (item in items) {
            val stock = availableStock(item.product.productId)
            if (item.quantity > stock) {
                return ErrorResult(
                    localizeFormat(
                        "Solo hay %s de \"%s\"",
                        MoneyFormat.formatQuantity(stock),
                        item.product.productName,
                    )
                )
            }
        }

        val openRegister = sales.currentOpenRegister()
        val number = nextSaleNumber()
        val now = System.currentTimeMillis()
        val sale = Sale(
            id = Messages.randomUuid(),
            number = number,
            sessionId = openRegister?.id,
            userId = user.id,
            userName = user.displayName,
            subtotalCents = subtotal,
            discountCents = discountCents,
            totalCents = total,
            paymentMethod = paymentMethod,
            receivedCents = received,
            changeCents = received - total,
            status = "COMPLETED",
            voidReason = null,
            createdAt = now,
            updatedAt = System.currentTimeMillis(),
            deleted = false,
            pendingSync = true,
        )
        val saleItems = items.map { item ->
            val product = item.product
            // Cost is taken from the live catalog row when it exists and falls back to the cart's
            // copy, while the unit price always stays as in the cart.
            val liveProduct = catalog.byId(product.productId)
            SaleItemEntity(
                id = Messages.randomUuid(),
                saleId = sale.id,
                productId = product.productId,
                productName = product.productName,
                quantity = item.quantity,
                unitPriceCents = product.priceCents,
                unitCostCents = liveProduct?.costCents ?: product.costCents,
                lineTotalCents = item.lineTotal,
                updatedAt = System.currentTimeMillis(),
                deleted = false,
                pendingSync = true,
            )
        }

        // Recording runs inside one Room transaction, so its writes commit or roll back together;
        // notifications only follow once it returns.
        database.withTransaction { SaleStockRecorder(this, sale, saleItems).record() }

        Messages.showNotification(
            context,
            100,
            Messages.localize("Venta realizada con éxito"),
            localizeFormat(
                "Ticket %s por %s (%s).",
                sale.number,
                MoneyFormat.formatMoney(total),
                paymentLabel(paymentMethod),
            ),
        )
        // Stock is read again after the commit, so low-stock warnings reflect the level left by
        // this sale.
        items.forEach { line ->
            val remaining = availableStock(line.product.productId)
            notifyLowStock(line.product, remaining)
        }
        return SaleOkResult(sale.id)
    }

    suspend fun closeRegister(countedCents: Long, note: String?): String? {
        val open = sales.currentOpenRegister() ?: return Messages.localize("No hay caja abierta")
        val now = System.currentTimeMillis()
        val expected = getExpectedCash(open)
        // The closed copy keeps the open session's id and history, adds closedAt and the counted
        // and expected amounts, and turns a blank or whitespace note into null.
        val closed = CashSessionEntity(
            id = open.id,
            userId = open.userId,
            userName = open.userName,
            openingCents = open.openingCents,
            openedAt = open.openedAt,
            closedAt = now,
            countedCents = countedCents,
            expectedCents = expected,
            note = note?.trim()?.takeIf { it.isNotEmpty() },
            updatedAt = now,
            deleted = open.deleted,
            pendingSync = true,
        )
        sales.updateRegister(closed)
        return null
    }

    /**
     * Expected cash is the opening float plus the DAO's cash-sales figure for this register; for
     * example, 5000 plus 12000 gives 17000.
     */
    suspend fun getExpectedCash(register: CashSessionEntity): Long {
        val cashSales = sales.cashSalesForRegister(register.id)
        return register.openingCents + cashSales
    }

    suspend fun openRegister(user: SessionUser, openingCents: Long): String? {
        // Only one register may be open at a time, and this is checked before the opening float is
        // validated.
        if (sales.currentOpenRegister() != null) return Messages.localize("Ya hay una caja abierta")
        if (openingCents < 0) return Messages.localize("El fondo inicial no puede ser negativo")
        val now = System.currentTimeMillis()
        sales.openRegister(
            CashSessionEntity(
                id = randomUuid(),
                userId = user.id,
                userName = user.displayName,
                openingCents = openingCents,
                openedAt = now,
                closedAt = null,
                countedCents = null,
                expectedCents = null,
                note = null,
                updatedAt = System.currentTimeMillis(),
                deleted = false,
                pendingSync = true,
            )
        )
        Messages.showNotification(
            context,
            300,
            Messages.localize("Caja abierta"),
            localizeFormat(
                "%s abrió caja con %s.",
                user.displayName,
                MoneyFormat.formatMoney(openingCents),
            ),
        )
        return null
    }

    suspend fun voidSale(saleId: String, reason: String): String? {
        val sale = sales.executeById(saleId) ?: return Messages.localize("Venta no encontrada")
        // A sale that is already voided is rejected before the reason is checked, and a blank
        // reason is rejected before anything is written.
        if (sale.status == "VOIDED") return Messages.localize("La venta ya estaba anulada")
        if (reason.isBlank()) return Messages.localize("Escribe el motivo de la anulación")
        val now = System.currentTimeMillis()
        database.withTransaction { VoidSaleAction(this, sale, reason, now, saleId).invoke() }
        return null
    }

    private suspend fun availableStock(productId: String): Double = products.stockOf(productId)

    // Ticket number: device prefix plus a persisted, zero-padded sequence.
    private fun nextSaleNumber(): String {
        // Locking on the settings object means callers in this process never read the same counter
        // value; the counter persists across runs, so 41 becomes 42 and yields "prefix-0042", and
        // numbers above 9999 are simply longer.
        synchronized(prefs) {
            val next = prefs.prefs.getInt("sale_seq", 0) + 1
            prefs.prefs.edit().putInt("sale_seq", next).apply()
            return "${prefs.getDevicePrefix()}-${next.toString().padStart(4, '0')}"
        }
    }

    private fun notifyLowStock(product: Product, stock: Double) {
        // A warning fires only when a positive minimum is set and stock is at or below it; with a
        // minimum of 5, a stock of exactly 5 warns.
        if (product.minStock > 0 && stock <= product.minStock) {
            Messages.showNotification(
                context,
                1000 + (product.productId.hashCode() and 0xFFFF),
                localizeFormat("Stock bajo: %s", product.productName),
                localizeFormat(
                    "Quedan %s (mínimo %s). Haz una entrada en Inventario.",
                    MoneyFormat.formatQuantity(stock),
                    MoneyFormat.formatQuantity(product.minStock),
                ),
            )
        }
    }

    /**
     * Unknown method codes are shown as they are.
     */
    private fun paymentLabel(method: String): String = when (method) {
        "CASH" -> Messages.localize("Efectivo")
        "CARD" -> Messages.localize("Tarjeta")
        "TRANSFER" -> Messages.localize("Transferencia")
        else -> method
    }
}
