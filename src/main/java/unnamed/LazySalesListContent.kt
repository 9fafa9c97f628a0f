package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer

/**
 * Builds seven fixed list items in order: selector, profit row, ticket summary, then four totals
 * sections. The order of these calls is the on-screen order.
 */
class LazySalesListContent(
    val selectedIndex: MutableIntState,
    val revenueCents: Long,
    val refundCents: Long,
    val itemCount: Int,
    val todayTotals: State<List<PaymentTotal>>,
    val weekTotals: State<List<PaymentTotal>>,
    val monthTotals: State<List<PaymentTotal>>,
    val topProducts: State<List<TopProduct>>,
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        scope.item { InventoryFabLambda(selectedIndex, 3)(this, currentComposer, 0) }
        scope.item { SalesProfitRowContent(revenueCents, refundCents)(this, currentComposer, 0) }
        scope.item { TicketSummaryRow(itemCount, revenueCents)(this, currentComposer, 0) }
        // The four sections share ReportsSectionLambda. The second argument (0 to 3) is what tells
        // them apart.
        scope.item { ReportsSectionLambda(todayTotals, 0)(this, currentComposer, 0) }
        scope.item { ReportsSectionLambda(weekTotals, 1)(this, currentComposer, 0) }
        scope.item { ReportsSectionLambda(monthTotals, 2)(this, currentComposer, 0) }
        scope.item { ReportsSectionLambda(topProducts, 3)(this, currentComposer, 0) }
    }
}
