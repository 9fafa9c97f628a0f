/*
 * Converts between money held as whole cents, amounts typed by the user and display text, and also
 * formats dates and quantities. Money text joins a sign, the shared mutable currencySymbol and a
 * US-style amount with two decimals. Parsing runs the other way through BigDecimal and rounds to
 * cents.
 */
package unnamed

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MoneyFormat {
    val currencySymbols: LinkedHashMap<String, String> = linkedMapOf(
        "USD" to "$",
        "GTQ" to "Q",
        "MXN" to "MX$",
        "HNL" to "L",
        "NIO" to "C$",
        "CRC" to "₡",
        "COP" to "COL$",
        "PEN" to "S/",
        "EUR" to "€",
    )

    /**
     * Volatile so that a symbol set on one thread is seen by formatMoney on other threads.
     */
    @Volatile var currencySymbol: String = "$"

    /**
     * Locale.US symbols keep ',' grouping and '.' decimals whatever the device locale is, while
     * quantityFormat follows the default locale.
     */
    val amountFormat = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US))
    val quantityFormat = DecimalFormat("#,##0.###", DecimalFormatSymbols(Locale.getDefault()))

    fun formatMoney(cents: Long): String {
        val sign = if (cents < 0) "-" else ""
        // The sign is removed before formatting so that it can go ahead of the symbol: -12345
        // becomes "-$123.45".
        val absolute = amountFormat.format(kotlin.math.abs(cents) / 100.0)
        return "$sign$currencySymbol$absolute"
    }

    fun formatDateTime(millis: Long): String {
        val formatter = SimpleDateFormat("d MMM yyyy, HH:mm", LocaleHolder.getLocale())
        return formatter.format(Date(millis))
    }

    // Accepts either ',' or '.' as decimal separator; blank input counts as zero.
    fun parseCents(value: String): Long? {
        val clean = value.trim().replace(',', '.')
        if (clean.isEmpty()) return 0L
        val amount = clean.toBigDecimalOrNull() ?: return null
        // Rounds to two places before scaling, so "1.005" gives 101 and "12,5" gives 1250.
        return amount.setScale(2, RoundingMode.HALF_UP)
            .multiply(BigDecimal(100))
            .toLong()
    }

    /**
     * Inverse of parseCents for input fields: 1250 gives "12.50", and zero gives an empty string
     * rather than "0.00".
     */
    fun centsToPlainString(cents: Long): String =
        if (cents == 0L) "" else BigDecimal(cents).movePointLeft(2).toPlainString()

    /**
     * Handles separators the same way as parseCents: blank input gives 0.0 and text that cannot be
     * parsed gives null.
     */
    fun parseDouble(value: String): Double? {
        val clean = value.trim().replace(',', '.')
        if (clean.isEmpty()) return 0.0
        return clean.toDoubleOrNull()
    }

    fun formatQuantity(value: Double): String = quantityFormat.format(value)
}
