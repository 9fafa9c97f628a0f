/*
 * Shows the ticket count and the average ticket amount side by side as two KPI cards of equal
 * width.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** KPIs de la pantalla de reportes. */
@Composable
fun TicketSummaryRow(ticketCount: Int, totalAmount: Long) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Kpi(localize("Tickets"), ticketCount.toString(), AppColors.colorDeepTeal, Modifier.weight(1f))
        // Integer division truncates, so 1000 over 3 tickets gives 333. Zero tickets shows a dash
        // instead of dividing by zero.
        val avg = if (ticketCount > 0) MoneyFormat.formatMoney(totalAmount / ticketCount) else "—"
        Kpi(localize("Ticket promedio"), avg, AppColors.colorDeepTeal, Modifier.weight(1f))
    }
}
