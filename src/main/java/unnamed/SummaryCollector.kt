package unnamed

import com.valratra.posinvent.MainActivity

suspend fun SummaryCollector(
    items: List<Product>,
    orders: List<Sale>,
    threshold: Int,
    unused: Int,
    activity: MainActivity
): HomeStats {
    // The product count includes every item passed in.
    var products = items.size
    var lowStockCount = items.count { it.isLowStock() }
    var todayTotalCents = 0L
    // Only COMPLETED orders add to the total. For example, totals 500 and 300 completed plus 200
    // in another status give 800.
    for (order in orders.filter { it.status == "COMPLETED" }) {
        todayTotalCents += order.total
    }
    return HomeStats(
        products,
        lowStockCount,
        todayTotalCents,
        threshold,
        activity.container.cashSession.isOpen,
        activity.container.saleService.expectedCash,
        activity.container.saleService.businessName,
    )
}
