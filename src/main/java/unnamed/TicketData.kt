package unnamed

import kotlin.Pair

/**
 * voidedNote may be null, and signature defaults to an empty string.
 */
data class TicketData(
    val business: String,
    val header: List<String>,
    val voidedNote: String?,
    val items: List<String>,
    val totals: List<String>,
    val total: Pair<String, String>,
    val payment: List<String>,
    val footer: String,
    val signature: String = "",
)
