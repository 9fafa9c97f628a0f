/*
 * Holds a receipt's printable content as text lines and label/value pairs; signature defaults to
 * an empty string.
 */
package unnamed

import kotlin.Pair

data class TicketData(
    val business: String,
    val header: List<String>,
    val voidedNote: String?,
    val items: List<TicketItem>,
    val totals: List<Pair<String, String>>,
    val total: Pair<String, String>,
    val payment: List<Pair<String, String>>,
    val footer: String,
    val signature: String = "",
) {
    /* The names the ticket encoder reads. */
    @JvmField val businessName = business
    /**
     * These body properties are left out of equals, hashCode, toString and componentN; copy
     * recomputes them from the new constructor values.
     */
    @JvmField val footerText = footer
    @JvmField val headerLines = header
    @JvmField val paymentLines = payment
}
