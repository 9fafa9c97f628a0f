/*
 * Keeps the point-of-sale screen state. mutableState holds the cart, payment choice and typed
 * inputs. uiState merges it with the product list and the open session through withCartProducts.
 * Cart and input edits replace the whole PosState with a compare-and-set retry loop, and each edit
 * clears any error. Query, discount, payment chip and checkout are handled by separate function
 * objects that receive this view model.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class SalesViewModel(
    productRepository: ProductRepository,
    val repository: SalesService,
    val syncRepository: SyncRepository,
    val user: SessionUser,
) : ViewModel() {

    val mutableState: MutableStateFlow<PosState> = MutableStateFlow(value = PosState())

    /**
     * A new value comes out whenever any of the three sources emits. WhileSubscribed(5000) keeps
     * the sources collected for 5 s after the last subscriber leaves, so a quick re-subscribe
     * reuses them. Before the first combination, subscribers see a default PosState.
     */
    val uiState: StateFlow<PosState> = combine(
        mutableState,
        productRepository.products,
        repository.sales.openSessionFlow(),
    ) { state, products, openSession ->
        state.withCartProducts(products, openSession)
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = PosState()
        )

    /** Id of the sale just completed, until the screen opens its receipt. */
    val completedSaleIdState: MutableStateFlow<String?> = MutableStateFlow(value = null)

    val completedSaleId: StateFlow<String?> = completedSaleIdState.asStateFlow()

    /** Search text of the product grid ([EntityJsonFunction] kind 2). */
    fun setQuery(query: String) {
        EntityJsonFunction(1, this, SalesViewModel::class.java, "setQuery", "setQuery(Ljava/lang/String;)V", 0, 2).invoke(query)
    }

    /** Discount text ([EntityJsonFunction] kind 3). */
    fun setDiscount(discount: String) {
        EntityJsonFunction(1, this, SalesViewModel::class.java, "setDiscount", "setDiscount(Ljava/lang/String;)V", 0, 3).invoke(discount)
    }

    /** Method chip [index] 0, 1 or 2: CASH, CARD or TRANSFER ([PaymentMethodAction]). */
    fun setPaymentMethod(index: Int) {
        PaymentMethodAction(this, index.toByte()).invoke()
    }

    /** Validates and stores the sale in the background ([ProductFormSubmit] kind 2). */
    fun checkout() = ProductFormSubmit(0, this, SalesViewModel::class.java, "checkout", "checkout()V", 0, 2).invoke()

    /**
     * Returns a localized message when stock would be exceeded, or null once the product is in the
     * cart.
     */
    fun addToCart(product: Product): String? {
        val productId = product.productId
        val currentCart = mutableState.value.cart
        val currentQuantity = currentCart.firstOrNull { it.product.productId == productId }

        // For example, with 2.0 in the cart and stock 3, the new quantity 3.0 is accepted. With
        // stock 2 it is refused. This check uses the cart as read before the loop.
        val newQuantity = (currentQuantity?.quantity ?: 0.0) + 1.0
        if (newQuantity > product.stock) {
            return localizeFormat("No hay más stock de \"%s\"", product.productName)
        }

        // Compare-and-set loop: if mutableState changed between the read and the write, it retries on
        // a fresh snapshot so concurrent edits are not lost.
        while (true) {
            val snapshot = mutableState.value
            // An existing line gets its quantity raised by 1.0. Otherwise a new line with quantity
            // 1.0 is added to the end.
            val updatedCart = if (snapshot.cart.any { it.product.productId == productId }) {
                snapshot.cart.map { item ->
                    if (item.product.productId == productId) item.copy(quantity = item.quantity + 1.0) else item
                }
            } else {
                val newItem = CartLine(product, 1.0)
                snapshot.cart + newItem
            }

            val newState = snapshot.copy(cart = updatedCart, error = null)
            if (mutableState.compareAndSet(snapshot, newState)) {
                return null
            }
        }
    }

    fun adjustQuantity(productId: String, delta: Double) {
        while (true) {
            val snapshot = mutableState.value
            val cartList = snapshot.cart
            // Other lines are kept as they are. An unknown productId leaves the cart unchanged,
            // but the error is still cleared.
            val updatedCart = cartList.mapNotNull { item ->
                if (item.product.productId == productId) {
                    val newQuantity = item.quantity + delta
                    // For example, 1.0 plus -1.0 gives 0.0, so the line is removed. A line at 3.0
                    // with stock 3 plus 1.0 stays at 3.0 with no message.
                    when {
                        newQuantity <= 0.0 -> null
                        newQuantity > item.product.stock -> item
                        else -> item.copy(quantity = newQuantity)
                    }
                } else item
            }

            val newState = snapshot.copy(cart = updatedCart, error = null)
            if (mutableState.compareAndSet(snapshot, newState)) {
                return
            }
        }
    }

    fun setPaymentMethodCode(method: String) {
        while (true) {
            val snapshot = mutableState.value
            // The method code is stored as given, with no check against the chip values.
            val newState = snapshot.copy(paymentMethod = method, error = null)
            if (mutableState.compareAndSet(snapshot, newState)) {
                return
            }
        }
    }

    fun setReceived(received: String) {
        while (true) {
            val snapshot = mutableState.value
            // The received amount is kept as raw text, so any parsing happens wherever it is read.
            val newState = snapshot.copy(received = received, error = null)
            if (mutableState.compareAndSet(snapshot, newState)) {
                return
            }
        }
    }
}
