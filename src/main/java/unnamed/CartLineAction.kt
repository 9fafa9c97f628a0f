/*
 * Callable cart-row action: mode 0 lowers the product's quantity by one and mode 1 raises it by
 * one, both through the view model. Any other mode removes every cart line with that product id
 * directly from the view model's state.
 */
package unnamed

import kotlinx.coroutines.flow.update

class CartLineAction(private val viewModel: SalesViewModel, private val line: CartLine, private val mode: Byte) : () -> Unit {
    override fun invoke() {
        val productId = line.product.productId
        when (mode.toInt()) {
            0 -> viewModel.adjustQuantity(productId, -1.0)
            1 -> viewModel.adjustQuantity(productId, 1.0)
            else -> viewModel.mutableState.update { s -> s.copy(cart = s.cart.filter { it.product.productId != productId }) }
        }
    }
}
