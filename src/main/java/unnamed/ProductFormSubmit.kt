/*
 * Runs a bound no-argument function reference, choosing the action by kind: toggle inventory's
 * low-stock filter, clear the session state, start a sales coroutine, or validate and save the
 * product form. The receiver held by FunctionReferenceImpl is the object each branch acts on.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference without arguments (e.g. `sessionMonitor::logout`). The kind selects the
 * receiver type. A receiver of the wrong type throws ClassCastException.
 */
class ProductFormSubmit(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Byte,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> {
                val inventory = receiver as InventoryViewModel
                // update applies the copy to the current value, so each call flips whatever
                // onlyLow holds at that moment.
                inventory.mutableState.update { s -> s.copy(onlyLow = !s.onlyLow) }
            }
            1 -> {
                val viewModel = receiver as SessionMonitor
                viewModel.sessionState.value = null
            }
            2 -> {
                val salesViewModel = receiver as SalesViewModel
                // The UI state is read at invocation, so the coroutine gets that snapshot rather
                // than later changes.
                val state = salesViewModel.uiState.value
                salesViewModel.viewModelScope.launch(block = CoroutineTask(salesViewModel, state, 2.toByte()))
            }
            else -> {
                val viewModel = receiver as ProductEditViewModel
                val flow = viewModel.mutableState
                val f = flow.value.form
                val costCents = MoneyFormat.parseCents(f.cost)
                val priceCents = MoneyFormat.parseCents(f.price)
                val minStock = MoneyFormat.parseDouble(f.minStock)
                val initialStock = MoneyFormat.parseDouble(f.initialStock)
                // Checks run in order, and only the first failure is reported; for example, a
                // blank name with a bad price shows only the name message.
                val error: String? = when {
                    f.name.isBlank() -> localize("Escribe el nombre del producto")
                    priceCents == null -> localize("El precio de venta no es un número válido")
                    costCents == null -> localize("El costo no es un número válido")
                    // A stock value that parses but is negative, such as -1, is rejected along
                    // with text that does not parse.
                    minStock == null || minStock < 0 -> localize("El stock mínimo no es válido")
                    initialStock == null || initialStock < 0 -> localize("El stock inicial no es válido")
                    else -> null
                }
                if (error != null) {
                    flow.update { s2 -> s2.copy(error = error) }
                } else {
                    // This is reached only when no error was found, so all four parsed values are
                    // non-null and both stock values are zero or more.
                    viewModel.viewModelScope.launch(
                        block = SaveRequestCoroutine(viewModel, f, costCents, priceCents, minStock, initialStock),
                    )
                }
            }
        }
        // Every kind returns Unit to satisfy the () -> Any? type.
        return Unit
    }
}
