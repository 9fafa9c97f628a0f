package unnamed

/**
 * The amount is kept as an already formatted string rather than a number.
 */
data class TicketItem(val name: String, val detail: String?, val amount: String)
