package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel exposing the stock data observed for [query], its stock movements and a selection state.
 */
class StockMovementViewModel(
    val dataSources: ProductRepository,
    val query: String
) : ViewModel() {

    // Re-queried whenever stock_movements, products or categories change
    val overviewState: StateFlow<Any?> = createFlow(
        dataSources.productDao.database,
        false,
        arrayOf("stock_movements", "products", "categories"),
        DatabaseQuery(query, 3.toByte())
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = null
    )

    // Re-queried whenever stock_movements change
    val movementsState: StateFlow<Any?> = createFlow(
        dataSources.transactionHelper.database,
        false,
        arrayOf("stock_movements"),
        DatabaseQuery(query, 20.toByte())
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = emptyList<Any?>()
    )

    // Selection state, initially empty
    val mutableSelection = MutableStateFlow<Any?>(null)
    /**
     * Collectors get a read-only view, and writes go through mutableSelection. This flow starts at
     * null, then follows each value written there, skipping a value equal to the current one.
     */
    val selection: StateFlow<Any?> = mutableSelection.asStateFlow()

    companion object {
        /** Changed flags the detail route passes. */
        const val NO_FLAGS = 0
    }
}
