package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The kind selects the receiver type. A receiver of the wrong type throws ClassCastException.
 */
class ProductFormSubmit(
    private val receiver: Any,
    private val kind: Byte,
) {
    operator fun invoke() {
        when (kind.toInt()) {
            0 -> {
                val inventory = receiver as InventoryActions
                inventory.mutableState.update { s -> s.copy(onlyLow = !s.onlyLow) }
            }
            1 -> {
                val viewModel = receiver as AppViewModelFactory
                viewModel.receipt.value = null
            }
            2 -> {
                val salesViewModel = receiver as SalesViewModel
                // This assumes checkout currently holds a CartState. Any other state throws here.
                val pagoState = salesViewModel.checkout.value as CartState
                salesViewModel.viewModelScope.launch(block = CoroutineTask(salesViewModel, pagoState, null, 2.toByte()))
            }
            else -> {
                val viewModel = receiver as PosViewModel
                val flow = viewModel.mutableState
                val f = flow.value.form
                val costCents = MoneyFormat.parseCents(f.cost)
                val priceCents = MoneyFormat.parseCents(f.price)
                val minStock = MoneyFormat.parseDouble(f.minStock)
                val initialStock = MoneyFormat.parseDouble(f.initialStock)
                // Checks run in order and only the first failure is reported. Price and cost only
                // need to parse, while negative stock values are rejected.
                val error: String? = when {
                    f.productName.isBlank() -> localize("Escribe el nombre del producto")
                    priceCents == null -> localize("El precio de venta no es un número válido")
                    costCents == null -> localize("El costo no es un número válido")
                    minStock == null || minStock < 0 -> localize("El stock mínimo no es válido")
                    initialStock == null || initialStock < 0 -> localize("El stock inicial no es válido")
                    else -> null
                }
                // On an error nothing is launched, and the form stays as typed.
                if (error != null) {
                    flow.update { s2 -> s2.copy(error = error) }
                } else {
                    // This runs only when all four values parsed, so none of them is null here.
                    viewModel.viewModelScope.launch(
                        block = ProductFormSubmitCoroutine(viewModel, f, costCents, priceCents, minStock, initialStock, null),
                    )
                }
            }
        }
    }
}
