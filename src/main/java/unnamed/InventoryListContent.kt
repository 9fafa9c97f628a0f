/*
 * Draws one of two parts of an inventory list, picked by the kind byte fixed at construction. Kind
 * 0 draws the "Todas" category chip, and any other value draws the header. The header has three
 * summary cards computed from state.all, a search field, and a horizontal row of category items
 * when categories exist. User input goes to the InventoryViewModel: the low-stock card calls
 * toggleLow, the search field calls setQuery, and the remembered click and list handlers are built
 * from the view model. The p1 argument is never read.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.WarningAmber
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class InventoryListContent(
    private val kind: Byte,
    private val state: InventoryListState,
    private val viewModel: InventoryViewModel,
) : @Composable (Any?) -> Unit {

    // kind 0 is the "all categories" chip; any other kind is the summary header
    @Composable
    override fun invoke(p1: Any?) {
        when( kind ) {
            0.toByte() -> {
                // The chip shows as selected only while no category filter is set. Its click
                // action is remembered per view model.
                CategoryChip(
                    label = localize("Todas"),
                    selected = state.categoryId == null,
                    onClick = remember(viewModel) { ClickActionLambda(viewModel, 0) },
                )
            }
            else -> {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // All three figures use the full state.all list, so typing a query or
                        // toggling the filter does not change them.
                        val all = state.all
                        summary(
                            subtitle = localize("Productos"),
                            title = all.size.toString(),
                            icon = Icons.Filled.Inventory2,
                            contentColor = AppColors.colorOnPrimaryContainer,
                            containerColor = AppColors.colorTealSoft,
                            modifier = Modifier.weight(1f),
                        )
                        // This card also acts as a filter switch: it shows as selected while
                        // state.onlyLow is true, and pressing it calls toggleLow.
                        val lowCount = all.count(ProductWithStock::isLowStock)
                        summary(
                            subtitle = localize("Stock bajo"),
                            title = lowCount.toString(),
                            icon = Icons.Filled.WarningAmber,
                            contentColor = AppColors.colorAmber,
                            containerColor = AppColors.colorAmberSoft,
                            modifier = Modifier.weight(1f),
                            selected = state.onlyLow,
                            onClick = viewModel::toggleLow,
                        )
                        // stock value at cost; negative stock counts as zero, each product truncated
                        val costValue = all.sumOf { product ->
                            (product.stock.coerceAtLeast(0.0) * product.costCents).toLong()
                        }
                        // Example: stock 2.5 at 399 cents gives 997.5, truncated to 997. Stock -3
                        // adds 0. Weight 1.3 gives this card 1.3/3.3 of the row width.
                        summary(
                            subtitle = localize("Valor (costo)"),
                            title = MoneyFormat.formatMoney(costValue),
                            icon = Icons.Filled.Payments,
                            contentColor = AppColors.colorGreen,
                            containerColor = AppColors.colorGreenSoft,
                            modifier = Modifier.weight(1.3f),
                        )
                    }
                    // The field shows state.query, and each edit goes to setQuery. The text only
                    // changes on screen once the state passed back in changes.
                    TwTextField(
                        value = state.query,
                        onValueChange = viewModel::setQuery,
                        label = localize("Buscar por nombre, SKU o código"),
                        leading = Icons.Filled.Search,
                    )
                    // With an empty category list the LazyRow is skipped entirely. Its content is
                    // rebuilt whenever state or viewModel changes.
                    if (state.categories.isNotEmpty()) {
                        LazyRow(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            content = remember(state, viewModel) { PickLogoHandler(state, viewModel, 3) as LazyListScope.() -> Unit },
                        )
                    }
                }
            }
        }
    }
}
