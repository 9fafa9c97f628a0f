/*
 * Builds the home screen's figures: the product and low-stock counts, the total of completed
 * orders, the pending count, the sync link state and two settings values. HomeStatsCollector is
 * the suspend function that first reads the pending count from the database and then hands
 * everything to buildHomeStats.
 */
package unnamed

import androidx.room.util.performSuspending
import com.valratra.posinvent.MainActivity
import kotlin.coroutines.Continuation

suspend fun buildHomeStats(
    items: List<ProductWithStock>,
    orders: List<SaleEntity>,
    pendingCount: Int,
    revision: Int,
    activity: MainActivity
): HomeStats {
    val products = items.size
    val lowStockCount = items.count { it.isLowStock }
    var todayTotalCents = 0L
    // Only orders whose status is exactly "COMPLETED" add to the total: completed totals of 1500
    // and 800 plus a cancelled 300 give 2300.
    for (order in orders.filter { it.status == "COMPLETED" }) {
        todayTotalCents += order.totalCents
    }
    return HomeStats(
        products,
        lowStockCount,
        todayTotalCents,
        pendingCount,
        activity.container.syncRepository.isLinked(),
        activity.container.settings.getLogoAt(),
        activity.container.settings.getBusinessName(),
    )
}

/**
 * Home figures from the products with stock, today's sales, the linked flag and the settings
 * revision; the pending count is read here (QueryDispatcher 27).
 */
class HomeStatsCollector(
    private val activity: MainActivity,
    unused: Continuation<*>?,
) : suspend (List<ProductWithStock>, List<SaleEntity>, Boolean, Int) -> HomeStats {
    override suspend fun invoke(items: List<ProductWithStock>, orders: List<SaleEntity>, linked: Boolean, revision: Int): HomeStats {
        // A read-only database call whose result is cast to Int. The linked argument is not passed
        // on, because buildHomeStats reads the link state from the sync repository itself.
        val pending = performSuspending(activity.container.database, true, false, QueryDispatcher(27)) as Int
        return buildHomeStats(items, orders, pending, revision, activity)
    }
}
