/*
 * Five unrelated UI actions share one no-argument callback. The kind byte picks the branch and
 * sets how the three untyped slots are cast. Kinds 0, 2 and 3 check or wrap input and then launch
 * work on a view model's scope. Kind 1 starts a barcode scan, and kind 4 shares a sale as a text
 * ticket. Results travel through the captured states, view models and callbacks.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Each slot must hold the type that the chosen kind's branch casts it to. A mismatch throws
 * ClassCastException when invoke runs, not at construction.
 */
internal class ActionLambda2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Byte,
) : () -> Unit {
    /**
     * Callers pass the amount state before the message state. The parameter names send the amount
     * into third and the message state into second, which is where the kind 2 branch reads them.
     */
    constructor(first: SalesViewModel, third: MutableState<String>, second: MutableState<String>) : this(first, second, third, 2)

    override fun invoke() {
        // Kinds 0 to 4 have their own branch. Any other byte, negatives included, launches
        // CoroutineTask on the scope in first, using the SyncRepository and state from the other
        // slots.
        when (kind) {
            0.toByte() -> {
                first as FocusManager
                second as LoginViewModel
                third as MutableState<String>
                first.clearFocus()
                val rawInput = third.value
                // Whitespace-only input counts as blank: it only sets the error and starts no
                // coroutine. Any other input goes to CoroutineTask untrimmed.
                if (rawInput.isBlank()) {
                    second.state.update { it.copy(error = localize("Escribe tu usuario")) }
                } else {
                    second.viewModelScope.launch(block = CoroutineTask(second, rawInput, 0))
                }
            }

            1.toByte() -> {
                first as Context
                second as (Any?) -> Unit
                third as SalesViewModel
                // The caller's callback is passed twice: once wrapped with the view model in
                // PickLogoHandler, and once as scanBarcode's third argument.
                scanBarcode(first, PickLogoHandler(second, third, 6), second)
            }

            2.toByte() -> {
                first as SalesViewModel
                third as MutableState<String>
                second as MutableState<String>
                val rawMoney = third.value
                // The same setter shows the parse error here and is handed to ActionCoroutine for
                // later messages.
                val setMessage = TextStateSetter(second, 18)
                val receivedCents = MoneyFormat.parseCents(rawMoney)
                if (receivedCents == null) {
                    setMessage.invoke(localize("Monto inválido"))
                } else {
                    first.viewModelScope.launch { ActionCoroutine(4, null, setMessage, first, receivedCents).run() }
                }
            }

            3.toByte() -> {
                first as StockMovementViewModel
                second as () -> Unit
                third as MutableState<DialogMode>
                // CoroutineTask gets this bundle of callback and dialog-mode state, not the bare
                // callback.
                val callback = ClickAction(second, third, 4)
                first.viewModelScope.launch(block = CoroutineTask(first, callback, 1))
            }

            4.toByte() -> {
                first as Context
                second as SaleWithItems
                third as SettingsStore
                val sale = second.sale
                val text = buildString {
                    append(third.getBusinessName())
                    append('\n')
                    append(localizeFormat("Ticket %s", sale.number))
                    append('\n')
                    append(localizeFormat("%s · %s", MoneyFormat.formatDateTime(sale.createdAt), sale.userName))
                    append('\n')
                    if (sale.status == "VOIDED") {
                        append(localize("*** VENTA ANULADA ***")).append('\n')
                    }
                    append("------------------------------\n")
                    // Each item adds two lines: its name, then an indented quantity x unit price =
                    // line total. An empty list leaves the two dashed rules adjacent.
                    for (item in second.items) {
                        append(item.productName).append('\n')
                        append("  ")
                            .append(MoneyFormat.formatQuantity(item.quantity))
                            .append(" x ")
                            .append(MoneyFormat.formatMoney(item.unitPriceCents))
                            .append(" = ")
                            .append(MoneyFormat.formatMoney(item.lineTotalCents))
                            .append('\n')
                    }
                    append("------------------------------\n")
                    append(localizeFormat("Subtotal: %s", MoneyFormat.formatMoney(sale.subtotalCents))).append('\n')
                    // A zero or negative discount prints no line.
                    if (sale.discountCents > 0) {
                        append(localizeFormat("Descuento: -%s", MoneyFormat.formatMoney(sale.discountCents))).append('\n')
                    }
                    append(localizeFormat("TOTAL: %s", MoneyFormat.formatMoney(sale.totalCents))).append('\n')
                    val paymentLabel = when (sale.paymentMethod) {
                        "CASH" -> localize("Efectivo")
                        "CARD" -> localize("Tarjeta")
                        "TRANSFER" -> localize("Transferencia")
                        else -> sale.paymentMethod
                    }
                    append(localizeFormat("Pago: %s", paymentLabel)).append('\n')
                    if (sale.paymentMethod == "CASH") {
                        append(localizeFormat("Recibido: %s", MoneyFormat.formatMoney(sale.receivedCents))).append('\n')
                        append(localizeFormat("Vuelto: %s", MoneyFormat.formatMoney(sale.changeCents))).append('\n')
                    }
                    // A blank or whitespace-only footer adds nothing. Otherwise the footer follows
                    // an empty line.
                    if (third.getTicketFooter().isNotBlank()) {
                        append('\n').append(third.getTicketFooter()).append('\n')
                    }
                }
                val sendIntent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text)
                first.startActivity(Intent.createChooser(sendIntent, localize("Compartir ticket")))
            }

            else -> {
                (first as CoroutineScope).launch(
                    block = CoroutineTask(second as SyncRepository, third as MutableState<String>, 4),
                )
            }
        }
    }
}
