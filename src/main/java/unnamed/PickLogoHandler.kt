/*
 * Routes many unrelated callbacks through one function object: the constructor captures two values
 * and a kind code, and invoke casts those values and its argument to the types that kind expects,
 * so a mismatched pairing fails with ClassCastException. Kinds that only act (DAO writes, list
 * building, QR handling, logo saving) return Unit, while the others return a value: a view model,
 * a SaleWithItems or null, or an encoded receipt. buildTicketData, used by the fallback kind,
 * turns a sale, its items and the store settings into the text blocks of a printed ticket.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.collection.ArrayMap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import com.valratra.posinvent.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.MoneyFormat.formatDateTime
import unnamed.MoneyFormat.formatMoney
import unnamed.MoneyFormat.formatQuantity

import org.json.JSONObject

/**
 * Callback shared by several screens and DAOs; [kind] selects what [invoke] does
 * with the captured [first] and [second] values.
 */
class PickLogoHandler(
    val first: Any?,
    val second: Any?,
    val kind: Byte
) : (Any?) -> Any? {

    /** Loads the sale with [saleId] together with its items. */
    constructor(saleId: String, salesDao: SaleDao) : this(salesDao, saleId, 11)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Kinds 0 to 13 are matched explicitly; every other byte value, negative ones included,
        // falls through to receipt encoding.
        return when (kind.toInt()) {
            0 -> {
                val repository = first as ProductRepository
                val itemId = second as String
                arg as CreationExtras
                StockMovementViewModel(repository, itemId)
            }
            1 -> {
                val dao = first as SaleDao
                val entity = second as CashSessionEntity
                val connection = arg as SQLiteConnection
                // The write goes through the connection passed in as arg rather than one opened
                // here; kinds 7, 9 and 13 follow the same pattern.
                dao.sessionUpsertAdapter.upsert(connection, entity)
                Unit
            }
            2 -> {
                val entries = first as State<List<Any?>>
                val onSelect = second as (Any?) -> Unit
                val scope = arg as LazyListScope
                // An empty list adds a placeholder item; the items call below still runs and
                // simply emits nothing.
                if (entries.value.isEmpty()) {
                    scope.item(content = uncheckedCast<@Composable LazyItemScope.() -> Unit>(ComposeLambdas.noSalesLambda))
                }
                val list = entries.value
                // The day's sales of the history, keyed by id (QueryDispatcher 7); a row opens its receipt.
                scope.items(list, key = QueryDispatcher(7) as (Any?) -> Any, contentType = { null }) { entry ->
                    SaleRow(entry as SaleEntity) { onSelect(entry.id) }
                }
                Unit
            }
            3 -> {
                // The inventory's category chip row: "Todas", then one chip per category.
                val detail = first as InventoryListState
                val actions = second as InventoryViewModel
                val scope = arg as LazyListScope
                scope.item {
                    // The result of InventoryListContent(0, ...) is itself callable and is invoked
                    // at once with null to compose the leading part of the row.
                    InventoryListContent(0, detail, actions)(null)
                }
                val lines = detail.categories
                // A chip is selected when the state's categoryId equals that category's id;
                // ActionLambda kind 0 carries the view model, state and category for its click.
                scope.items(lines, key = QueryDispatcher(26) as (CategoryWithCount) -> Any) { line ->
                    CategoryChip(line.name, detail.categoryId == line.id, ActionLambda(actions, detail, line, 0))
                }
                Unit
            }
            4 -> {
                val context = first as Context
                val setupViewModel = second as LoginViewModel
                val scanned = arg as String
                // The QR code carries the server URL ("u") and the access key ("k").
                val pair: Pair<String, String>? = try {
                    val json = JSONObject(scanned)
                    // A payload whose "pos" field is missing or different is rejected without
                    // reading the other fields.
                    if (json.optString("pos") == "norvale") {
                        // Trailing slashes are trimmed before the exact comparison, so an address
                        // given with or without a final slash matches alike.
                        var serverUrl: String? = json.getString("u").trimEnd('/')
                        if (serverUrl != "https://norvale.example/pos_api") {
                            serverUrl = null
                        }
                        if (serverUrl != null) {
                            // getString throws JSONException when "k" is absent; the catch below
                            // turns that, like any parse error, into null.
                            serverUrl to json.getString("k")
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
                // Every rejection path ends in the same toast; only an accepted payload starts
                // connectSync with the address and key.
                if (pair == null) {
                    Toast.makeText(context, localize("Ese QR no es de POS Norvale"), Toast.LENGTH_SHORT).show()
                } else {
                    setupViewModel.connectSync(pair.first, pair.second)
                }
                Unit
            }
            5 -> {
                val sessionMonitor = first as SessionMonitor
                val activity = second as MainActivity
                arg as CreationExtras
                // The API client and settings are taken from the activity's container each time
                // this kind builds a view model.
                val apiClient = activity.container.syncRepository
                val settings = activity.container.settings
                LoginViewModel(sessionMonitor, apiClient, settings)
            }
            6 -> {
                val onMessage = first as (String?) -> Unit
                val posViewModel = second as SalesViewModel
                val code = arg as String
                // The first product whose barcode matches the code exactly wins.
                val product = posViewModel.uiState.value.products.firstOrNull { it.barcode == code }
                // onMessage receives either the not-found text with the scanned code filled in or
                // whatever addToCart returns, so each scan yields one message.
                onMessage(
                    if (product == null) localizeFormat("No hay producto con el c\u00f3digo %s", code)
                    else posViewModel.addToCart(product)
                )
                Unit
            }
            7 -> {
                val dao = first as ProductDao
                val entity = second as ProductEntity
                val connection = arg as SQLiteConnection
                dao.upsertAdapter.upsert(connection, entity)
                Unit
            }
            8 -> {
                val handler = first as ProductEditViewModel
                val pendingUri = second as MutableState<Uri?>
                val saved = arg as Boolean
                val uri = pendingUri.value
                // The form is updated only when arg is true and a URI is pending; in every other
                // case nothing changes.
                if (saved && uri != null) {
                    handler.update(UriUpdater(uri, 1) as ProductForm.() -> ProductForm)
                }
                Unit
            }
            9 -> {
                val salesDao = first as SaleDao
                val items = second as List<SaleItemEntity>
                val connection = arg as SQLiteConnection
                salesDao.itemsInsertAdapter.insert(connection, items)
                Unit
            }
            10 -> {
                val salesDao = first as SaleDao
                val connection = second as SQLiteConnection
                // The map belongs to the caller; kind 11 seeds it with one empty list per sale id
                // before making this same call.
                val itemsBySale = arg as ArrayMap<String, ArrayList<SaleItemEntity>>
                salesDao.fetchSaleItems(connection, itemsBySale)
                Unit
            }
            11 -> {
                val saleId = second as String
                val salesDao = first as SaleDao
                val connection = arg as SQLiteConnection
                // Reads a sale and its items in two passes over one prepared statement; the
                // finally block closes it even when a column lookup or read throws.
                val statement = connection.prepare("SELECT * FROM sales WHERE id = ?")
                try {
                    statement.bindText(1, saleId)
                    // Columns are located by name, so a missing column throws before any row is
                    // read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val numberIndex = getColumnIndexOrThrow(statement, "number")
                    val sessionIdIndex = getColumnIndexOrThrow(statement, "sessionId")
                    val userIdIndex = getColumnIndexOrThrow(statement, "userId")
                    val userNameIndex = getColumnIndexOrThrow(statement, "userName")
                    val subtotalIndex = getColumnIndexOrThrow(statement, "subtotalCents")
                    val discountIndex = getColumnIndexOrThrow(statement, "discountCents")
                    val totalIndex = getColumnIndexOrThrow(statement, "totalCents")
                    val paymentMethodIndex = getColumnIndexOrThrow(statement, "paymentMethod")
                    val receivedIndex = getColumnIndexOrThrow(statement, "receivedCents")
                    val changeIndex = getColumnIndexOrThrow(statement, "changeCents")
                    val statusIndex = getColumnIndexOrThrow(statement, "status")
                    val voidReasonIndex = getColumnIndexOrThrow(statement, "voidReason")
                    val createdAtIndex = getColumnIndexOrThrow(statement, "createdAt")
                    val updatedAtIndex = getColumnIndexOrThrow(statement, "updatedAt")
                    val deletedIndex = getColumnIndexOrThrow(statement, "deleted")
                    val pendingSyncIndex = getColumnIndexOrThrow(statement, "pendingSync")
                    val itemsBySale = ArrayMap<String, ArrayList<SaleItemEntity>>()
                    // First pass: one empty list per returned id; a repeated id keeps a single
                    // entry.
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        if (!itemsBySale.containsKey(id)) {
                            itemsBySale.put(id, ArrayList())
                        }
                    }
                    // reset rewinds the statement so its row can be stepped again once the items
                    // are loaded.
                    statement.reset()
                    salesDao.fetchSaleItems(connection, itemsBySale)
                    // Only the first row becomes a SaleEntity; a query with no rows returns null.
                    if (statement.step()) {
                        // sessionId and voidReason are read as null when the column is NULL;
                        // deleted and pendingSync are integers where any non-zero value means
                        // true, so 2 reads as true.
                        val sale = SaleEntity(
                            statement.getText(idIndex),
                            statement.getText(numberIndex),
                            if (statement.isNull(sessionIdIndex)) null else statement.getText(sessionIdIndex),
                            statement.getText(userIdIndex),
                            statement.getText(userNameIndex),
                            statement.getLong(subtotalIndex),
                            statement.getLong(discountIndex),
                            statement.getLong(totalIndex),
                            statement.getText(paymentMethodIndex),
                            statement.getLong(receivedIndex),
                            statement.getLong(changeIndex),
                            statement.getText(statusIndex),
                            if (statement.isNull(voidReasonIndex)) null else statement.getText(voidReasonIndex),
                            statement.getLong(createdAtIndex),
                            statement.getLong(updatedAtIndex),
                            statement.getLong(deletedIndex).toInt() != 0,
                            statement.getLong(pendingSyncIndex).toInt() != 0
                        )
                        // getValue cannot miss because the first pass put every id in the map; a
                        // sale with no items gets an empty list.
                        val items: List<SaleItemEntity> = itemsBySale.getValue(statement.getText(idIndex))
                        SaleWithItems(sale, items)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            12 -> {
                val scope = first as CoroutineScope
                val viewModel = second as LogoRepository
                val uri = arg as Uri?
                if (uri != null) {
                    // A null URI does nothing; otherwise saveLogo runs in the scope and invoke
                    // returns without waiting for it.
                    scope.launch { viewModel.saveLogo(uri) }
                }
                Unit
            }
            13 -> {
                val dao = first as UserDao
                val entity = second as UserEntity
                val connection = arg as SQLiteConnection
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
            else -> {
                // Fallback kind: the same width sizes both the ticket layout and the dithered logo
                // passed to the encoder.
                val printer = first as BluetoothPrinter
                val saleWithItems = second as SaleWithItems
                val width = arg as Int
                ReceiptEncoder.encodeReceipt(
                    buildTicketData(printer.settings, saleWithItems.sale, saleWithItems),
                    width,
                    printer.buildDitheredLogo(width)
                )
            }
        }
    }
}

/** The ticket of [current] as the printer lays it out, before encoding; the receipt screen previews it. */
fun buildTicketData(settings: SettingsStore, sale: SaleEntity, current: SaleWithItems): TicketData {
    val paymentLabel = localize("Pago")
    val method = sale.paymentMethod
    val discount = sale.discountCents
    // The three known codes get localized labels; any other code is printed as stored.
    val methodLabel = when (method) {
        "TRANSFER" -> localize("Transferencia")
        "CASH" -> localize("Efectivo")
        "CARD" -> localize("Tarjeta")
        else -> method
    }
    val payment = mutableListOf(paymentLabel to methodLabel)
    // The received and change lines appear only for cash payments, after the method line.
    if (method == "CASH") {
        payment.add(localize("Recibido") to formatMoney(sale.receivedCents))
        payment.add(localize("Vuelto") to formatMoney(sale.changeCents))
    }
    val totals = mutableListOf("Subtotal" to formatMoney(sale.subtotalCents))
    // A discount line appears only when positive and carries a leading minus, so 250 cents prints
    // as "-" followed by formatMoney(250); zero prints nothing.
    if (discount > 0L) {
        totals.add(localize("Descuento") to "-" + formatMoney(discount))
    }
    val businessName = settings.getBusinessName()
    // Header lines: the ticket number, then the creation date-time and seller name joined by a
    // middle dot.
    val headerLines = listOf(
        localizeFormat("Ticket %s", sale.number),
        localizeFormat("%s \u00b7 %s", formatDateTime(sale.createdAt), sale.userName)
    )
    // Only the VOIDED status adds the notice; any other status leaves it null.
    val voidedNotice = if (sale.status == "VOIDED") localize("*** VENTA ANULADA ***") else null
    // Each item gives its name, "quantity x unit price" and its stored line total, which is not
    // recomputed here.
    val lines = current.items.map { item ->
        val quantity = formatQuantity(item.quantity)
        val unitPrice = formatMoney(item.unitPriceCents)
        TicketItem(item.productName, "$quantity x $unitPrice", formatMoney(item.lineTotalCents))
    }
    val total = localize("TOTAL") to formatMoney(sale.totalCents)
    val footer = settings.getTicketFooter()
    return TicketData(businessName, headerLines, voidedNotice, lines, totals, total, payment, footer)
}
