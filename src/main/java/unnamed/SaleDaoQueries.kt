@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow

// The sales and cash sessions DAO's queries, over SaleItemDao_Impl's adapters and the
// DatabaseQuery/QueryDispatcher/SalesFlowQuery/PickLogoHandler branches. from/to are epoch
// millis, both included.

suspend fun SaleItemDao_Impl.insertSale(sale: SaleEntity) {
    performSuspending(database, false, true, UpsertInsertLambda(this, sale, 1))
}

suspend fun SaleItemDao_Impl.updateSale(sale: SaleEntity) {
    performSuspending(database, false, true, UpsertInsertLambda(this, sale, 0))
}

suspend fun SaleItemDao_Impl.insertItems(items: List<SaleItemEntity>) {
    performSuspending(database, false, true, PickLogoHandler(this, items, 9))
}

suspend fun SaleItemDao_Impl.openRegister(session: CashSessionEntity) {
    performSuspending(database, false, true, OpenRegisterTransaction(this, session, 1))
}

suspend fun SaleItemDao_Impl.updateRegister(session: CashSessionEntity) {
    performSuspending(database, false, true, OpenRegisterTransaction(this, session, 0))
}

/** The newest session still open, or null. */
suspend fun SaleItemDao_Impl.currentOpenRegister(): CashSessionEntity? =
    performSuspending(database, true, false, QueryDispatcher(22)) as CashSessionEntity?

fun SaleItemDao_Impl.openSessionFlow(): Flow<CashSessionEntity?> =
    createFlow(database, false, arrayOf("cash_sessions"), QueryDispatcher(24)) as Flow<CashSessionEntity?>

/** The last 30 sessions, newest first. */
fun SaleItemDao_Impl.lastSessions(): Flow<List<CashSessionEntity>> =
    createFlow(database, false, arrayOf("cash_sessions"), QueryDispatcher(23)) as Flow<List<CashSessionEntity>>

suspend fun SaleItemDao_Impl.executeById(saleId: String): SaleEntity? =
    performSuspending(database, true, false, DatabaseQuery(saleId, 15)) as SaleEntity?

suspend fun SaleItemDao_Impl.itemsOfSale(saleId: String): List<SaleItemEntity> =
    performSuspending(database, true, false, DatabaseQuery(saleId, 18)) as List<SaleItemEntity>

/** Completed sales of the session by payment method. */
suspend fun SaleItemDao_Impl.paymentsForSession(sessionId: String): List<PaymentTotal> =
    performSuspending(database, true, false, DatabaseQuery(sessionId, 16)) as List<PaymentTotal>

/** Completed cash sales of the session, in cents. */
suspend fun SaleItemDao_Impl.cashSalesForRegister(sessionId: String): Long =
    performSuspending(database, true, false, DatabaseQuery(sessionId, 17)) as Long

/** The sale with its items; null when no sale has that id. */
fun SaleItemDao_Impl.saleWithItems(saleId: String): Flow<SaleWithItems?> =
    createFlow(database, true, arrayOf("sale_items", "sales"), PickLogoHandler(saleId, this)) as Flow<SaleWithItems?>

fun SaleItemDao_Impl.paymentTotals(from: Long, to: Long): Flow<List<PaymentTotal>> =
    createFlow(database, false, arrayOf("sales"), SalesFlowQuery(from, to, 0)) as Flow<List<PaymentTotal>>

fun SaleItemDao_Impl.userTotals(from: Long, to: Long): Flow<List<UserTotal>> =
    createFlow(database, false, arrayOf("sales"), SalesFlowQuery(from, to, 1)) as Flow<List<UserTotal>>

/** Sales not deleted, newest first. */
fun SaleItemDao_Impl.salesBetweenFlow(from: Long, to: Long): Flow<List<SaleEntity>> =
    createFlow(database, false, arrayOf("sales"), SalesFlowQuery(from, to, 2)) as Flow<List<SaleEntity>>

fun SaleItemDao_Impl.topProducts(from: Long, to: Long): Flow<List<ProductTotal>> =
    createFlow(database, false, arrayOf("sale_items", "sales"), SalesFlowQuery(from, to, 3)) as Flow<List<ProductTotal>>

fun SaleItemDao_Impl.dayTotals(from: Long, to: Long): Flow<List<DayTotal>> =
    createFlow(database, false, arrayOf("sale_items", "sales"), SalesFlowQuery(from, to, 4)) as Flow<List<DayTotal>>

/** Sales not deleted, oldest first. */
suspend fun SaleItemDao_Impl.salesBetween(from: Long, to: Long): List<SaleEntity> =
    performSuspending(database, true, false, SalesFlowQuery(from, to, 5)) as List<SaleEntity>
