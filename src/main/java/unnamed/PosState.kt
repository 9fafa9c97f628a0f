package unnamed

/** Immutable snapshot of POS UI state. */
data class PosState(
    val products: List<ProductWithStock> = emptyList(),
    val query: String = "",
    val cart: List<CartLine> = emptyList(),
    val discount: String = "",
    val paymentMethod: String = "CASH",
    val received: String = "",
    val isSaving: Boolean = false,
    val error: String? = null,
    val session: CashSessionEntity? = null,
    val sessionLoaded: Boolean = false,
) {
    /** Subtotal: sum of the cart's line totals. */
    fun cartTotal(): Long = cart.sumOf { it.lineTotal }

    /** Amount due after the discount, which is clamped to the subtotal. */
    fun amountDue(): Long = cartTotal() - (MoneyFormat.parseCents(discount) ?: 0L).coerceIn(0L, cartTotal())
}

/** A product as the sales screen lists it, with its stock. */
typealias Product = ProductWithStock
