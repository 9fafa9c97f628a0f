/*
 * Draws one sale in the history list: an icon badge, the ticket number above a line with time,
 * seller and payment method, and the formatted total on the right. The voided flag recolors the
 * badge, mutes the total and adds a pill.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Locale

/** Contenido de una fila de venta del historial. */
@Composable
fun SaleRowContent(icon: ImageVector, sale: Sale, voided: Boolean) {
    Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
        // A voided sale swaps the badge colors, mutes the total and adds the
        // ANULADA pill.
        iconBadge(
            icon,
            if (voided) AppColors.colorRed else AppColors.colorOnPrimaryContainer,
            if (voided) AppColors.colorRedSoft else AppColors.colorTealSoft, 42.dp,
        )
        Spacer(Modifier.width(12.dp))
        // Weight 1 gives this column all the leftover width, which pushes the total column to the
        // right edge.
        Column(Modifier.weight(1f)) {
            Text(localizeFormat("Ticket %s", sale.number), color = AppColors.colorDeepTeal, style = MaterialTheme.typography.titleSmall)
            // HH is the 24-hour clock, so a sale made at 2:05 PM shows as 14:05.
            val hora = SimpleDateFormat("HH:mm", Locale.getDefault()).format(sale.createdAt)
            // Only the three known codes get localized labels; any other code is shown as stored.
            val metodo = when (sale.paymentMethod) {
                "CASH" -> localize("Efectivo"); "CARD" -> localize("Tarjeta"); "TRANSFER" -> localize("Transferencia")
                else -> sale.paymentMethod
            }
            // Example line: "14:05 · seller name · Efectivo".
            Text("$hora · ${sale.userName} · $metodo",
                color = AppColors.colorSecondaryText, style = MaterialTheme.typography.bodySmall)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(MoneyFormat.formatMoney(sale.totalCents),
                color = if (voided) AppColors.colorMutedText else AppColors.colorDeepTeal,
                style = MaterialTheme.typography.titleMedium)
            if (voided) Pill(localize("ANULADA"), AppColors.colorRed, AppColors.colorRedSoft)
        }
    }
}
