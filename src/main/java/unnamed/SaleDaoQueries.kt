@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow

// The sales and cash sessions DAO's queries, over SaleDao's adapters and the
// DatabaseQuery/QueryDispatcher/SalesFlowQuery/PickLogoHandler branches. from/to are epoch
// millis, both included.

suspend fun SaleDao.insertSale(sale: SaleEntity) {
    performSuspending(database, false, true, UpsertInsertLambda(this, sale, 1))
}

suspend fun SaleDao.updateSale(sale: SaleEntity) {
    performSuspending(database, false, true, UpsertInsertLambda(this, sale, 0))
}

suspend fun SaleDao.insertItems(items: List<SaleItemEntity>) {
    performSuspending(database, false, true, PickLogoHandler(this, items, 9))
}

suspend fun SaleDao.openRegister(session: CashSessionEntity) {
    performSuspending(database, false, true, OpenRegisterTransaction(this, session, 1))
}

suspend fun SaleDao.updateRegister(session: CashSessionEntity) {
    performSuspending(database, false, true, OpenRegisterTransaction(this, session, 0))
}

/** The newest session still open, or null. */
suspend fun SaleDao.currentOpenRegister(): CashSessionEntity? =
    performSuspending(database, true, false, QueryDispatcher(22)) as CashSessionEntity?

fun SaleDao.openSessionFlow(): Flow<CashSessionEntity?> =
    createFlow(database, false, arrayOf("cash_sessions"), QueryDispatcher(24)) as Flow<CashSessionEntity?>

/** The last 30 sessions, newest first. */
fun SaleDao.lastSessions(): Flow<List<CashSessionEntity>> =
    createFlow(database, false, arrayOf("cash_sessions"), QueryDispatcher(23)) as Flow<List<CashSessionEntity>>

suspend fun SaleDao.executeById(saleId: String): SaleEntity? =
    performSuspending(database, true, false, DatabaseQuery(saleId, 15)) as SaleEntity?

suspend fun SaleDao.itemsOfSale(saleId: String): List<SaleItemEntity> =
    performSuspending(database, true, false, DatabaseQuery(saleId, 18)) as List<SaleItemEntity>

/** Completed sales of the session by payment method. */
suspend fun SaleDao.paymentsForSession(sessionId: String): List<PaymentTotal> =
    performSuspending(database, true, false, DatabaseQuery(sessionId, 16)) as List<PaymentTotal>

/** Completed cash sales of the session, in cents. */
suspend fun SaleDao.cashSalesForRegister(sessionId: String): Long =
    performSuspending(database, true, false, DatabaseQuery(sessionId, 17)) as Long

/** The sale with its items; null when no sale has that id. */
fun SaleDao.saleWithItems(saleId: String): Flow<SaleWithItems?> =
    createFlow(database, true, arrayOf("sale_items", "sales"), PickLogoHandler(saleId, this)) as Flow<SaleWithItems?>

fun SaleDao.paymentTotals(from: Long, to: Long): Flow<List<PaymentTotal>> =
    createFlow(database, false, arrayOf("sales"), SalesFlowQuery(from, to, 0)) as Flow<List<PaymentTotal>>

fun SaleDao.userTotals(from: Long, to: Long): Flow<List<UserTotal>> =
    createFlow(database, false, arrayOf("sales"), SalesFlowQuery(from, to, 1)) as Flow<List<UserTotal>>

/** Sales not deleted, newest first. */
fun SaleDao.salesBetweenFlow(from: Long, to: Long): Flow<List<SaleEntity>> =
    createFlow(database, false, arrayOf("sales"), SalesFlowQuery(from, to, 2)) as Flow<List<SaleEntity>>

fun SaleDao.topProducts(from: Long, to: Long): Flow<List<ProductTotal>> =
    createFlow(database, false, arrayOf("sale_items", "sales"), SalesFlowQuery(from, to, 3)) as Flow<List<ProductTotal>>

fun SaleDao.dayTotals(from: Long, to: Long): Flow<List<DayTotal>> =
    createFlow(database, false, arrayOf("sale_items", "sales"), SalesFlowQuery(from, to, 4)) as Flow<List<DayTotal>>

/** Sales not deleted, oldest first. */
suspend fun SaleDao.salesBetween(from: Long, to: Long): List<SaleEntity> =
    performSuspending(database, true, false, SalesFlowQuery(from, to, 5)) as List<SaleEntity>
