/*
 * Runs a no-argument action picked by kind. Kind 0 toggles the inventory list's category filter
 * through the view model's state flow. Any other kind adds a product to the sales cart and passes
 * the result to the owner callback.
 */
package unnamed

import kotlinx.coroutines.flow.update

class ActionLambda(
    val owner: Any,
    val source: Any,
    val argument: Any,
    val kind: Byte,
) : Function0<Unit> {

    override fun invoke() {
        when (kind.toInt()) {
            // Volver a elegir la categoría ya seleccionada la deselecciona.
            0 -> (owner as InventoryViewModel).mutableState.update {
                it.copy(
                    categoryId = if ((source as InventoryListState).categoryId == (argument as CategoryWithCount).id) {
                        null
                    } else {
                        argument.id
                    },
                )
            }
            else -> (owner as Function1<Any?, Unit>).invoke(
                (source as SalesViewModel).addToCart(argument as Product),
            )
        }
    }
}
