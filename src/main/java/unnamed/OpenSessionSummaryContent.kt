/*
 * Renders the summary card of an open cash session inside a caller's column, followed by a button
 * that hands closing to the caller through onClose. The header shows when the session was opened
 * and by whom, with a status pill beside it. Below that come the opening float, one row per
 * payment method, the total sold and the cash expected in the drawer. Payments are read from a
 * State during composition, so the rows recompose whenever that list changes.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import unnamed.MoneyFormat.formatDateTime
import unnamed.MoneyFormat.formatMoney

@Composable
fun ColumnScope.OpenSessionSummaryContent(
    session: CashSessionEntity,
    cashSales: Long,
    onClose: () -> Unit,
    payments: State<List<PaymentTotal>>
) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A weight of 1 makes the text column take all the width the pill leaves, which pushes
            // the pill to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    Messages.localize("Caja abierta"),
                    style = MaterialTheme.typography.titleLarge,
                    color = AppColors.colorDeepTeal
                )
                Text(
                    localizeFormat(
                        "Desde %s · %s",
                        formatDateTime(session.openedAt),
                        session.userName
                    ),
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.colorSecondaryText
                )
            }
            Pill(localize("ABIERTA"), AppColors.colorGreen, AppColors.colorGreenSoft)
        }
        sessionSummaryRow(
            Messages.localize("Fondo inicial"),
            formatMoney(session.openingCents),
            false
        )
        // The three methods always appear in this order, even when absent from payments. A missing
        // method shows count 0 and 0 cents, and if a method appears twice only its first entry is
        // shown.
        listOf("CASH", "CARD", "TRANSFER").forEach { method ->
            val entry = payments.value.firstOrNull { it.paymentMethod == method }
            val label =
                when (method) {
                    "CASH" -> Messages.localize("Efectivo")
                    "CARD" -> Messages.localize("Tarjeta")
                    "TRANSFER" -> Messages.localize("Transferencia")
                    else -> method
                }
            sessionSummaryRow(
                localizeFormat("%s (%s)", label, entry?.count ?: 0),
                formatMoney(entry?.totalCents ?: 0L),
                false
            )
        }
        // This sums every payment entry, including methods other than the three listed, so it can
        // exceed the sum of the rows above.
        sessionSummaryRow(
            Messages.localize("Total vendido"),
            formatMoney(payments.value.sumOf { it.totalCents }),
            highlight = true
        )
        // The expected cash comes from the cashSales argument, not from the CASH entry. For
        // example, 10000 opening cents plus 25050 cash sales gives 35050.
        sessionSummaryRow(
            Messages.localize("Efectivo esperado en caja"),
            formatMoney(session.openingCents + cashSales),
            true
        )
        GradientButton(
            text = Messages.localize("Cerrar caja"),
            onClick = onClose
        )
    }
}
