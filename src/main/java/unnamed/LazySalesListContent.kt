/*
 * Fills a lazy column with a sales report. It has seven items in a fixed order: a selector bound
 * to selectedIndex, a revenue and profit row, a ticket summary, and one section each for day,
 * product, payment-method and user totals.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer

class LazySalesListContent(
    val selectedIndex: MutableIntState,
    val revenueCents: Long,
    val profitCents: Long,
    val itemCount: Int,
    val dayTotals: State<List<DayTotal>>,
    val topProducts: State<List<ProductTotal>>,
    val paymentTotals: State<List<PaymentTotal>>,
    val userTotals: State<List<UserTotal>>,
) : Function1<LazyListScope, Unit> {

    /**
     * The items have no keys, so each is identified by its position. Adding or reordering items
     * shifts that identity.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item { ComposeLambdaHolder2(selectedIndex, 3)(this) }
        scope.item { SalesProfitRow(revenueCents, profitCents) }
        scope.item { TicketSummaryRow(itemCount, revenueCents) }
        // Each report section gets its own State and a kind number from 0 to 3. The same
        // ReportsSectionLambda class draws all four lists.
        scope.item { ReportsSectionLambda(dayTotals, 0).invoke(this, currentComposer, 0) }
        scope.item { ReportsSectionLambda(topProducts, 1).invoke(this, currentComposer, 0) }
        scope.item { ReportsSectionLambda(paymentTotals, 2).invoke(this, currentComposer, 0) }
        scope.item { ReportsSectionLambda(userTotals, 3).invoke(this, currentComposer, 0) }
    }
}
