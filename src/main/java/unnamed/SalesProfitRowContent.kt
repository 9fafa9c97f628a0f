/*
 * Shows the sales and profit amounts as two money-formatted KPI tiles side by side in one
 * top-aligned row, 12dp apart.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SalesProfitRow(sales: Long, profit: Long) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f on both tiles splits the width left after the gap evenly between them.
        Kpi(
            localize("Ventas"),
            MoneyFormat.formatMoney(sales),
            AppColors.colorOnPrimaryContainer,
            Modifier.weight(1f),
        )
        Kpi(localize("Ganancia"), MoneyFormat.formatMoney(profit), AppColors.colorGreen, Modifier.weight(1f))
    }
}
