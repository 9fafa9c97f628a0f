package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/** Values captured by one product cell of the POS grid. */
class ProductGridItem(
    val items: List<ProductWithStock>,
    val state: PosState,
    val onMessage: (Any?) -> Unit,
    val viewModel: SalesViewModel,
)

/** Grid item adapter that pairs one product with its current cart quantity and forwards taps. */
@Composable
fun ProductGridItem.invoke(scope: LazyGridItemScope, index: Int) {
    val item = items[index]
    /**
     * Quantity is 0.0 when no cart line holds this product; the match compares the product wrapped
     * inside each cart line.
     */
    val qty = state.cart.firstOrNull { it.product.productId == item.productId }?.quantity ?: 0.0
    /**
     * A tap adds the item to the cart first, then hands the result of addToCart to onMessage.
     */
    productTile(item, cartQuantity = qty) { onMessage(viewModel.addToCart(item)) }
}
