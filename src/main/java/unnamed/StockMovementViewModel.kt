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
 * ViewModel exposing the product observed for [productId], its stock movements and the last movement's message.
 */
class StockMovementViewModel(
    val repository: ProductRepository,
    val productId: String
) : ViewModel() {

    // Re-queried whenever stock_movements, products or categories change
    val overviewState: StateFlow<Any?> = createFlow(
        repository.productDao.database,
        false,
        arrayOf("stock_movements", "products", "categories"),
        DatabaseQuery(productId, 3.toByte())
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = null
    )

    // Re-queried whenever stock_movements change
    val movementsState: StateFlow<Any?> = createFlow(
        repository.stockMovementDao.database,
        false,
        arrayOf("stock_movements"),
        DatabaseQuery(productId, 20.toByte())
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = emptyList<Any?>()
    )

    // The last stock movement's error message, initially empty
    val mutableMessage = MutableStateFlow<Any?>(null)
    /**
     * Collectors get a read-only view, and writes go through mutableMessage. This flow starts at
     * null, then follows each value written there, skipping a value equal to the current one.
     */
    val message: StateFlow<Any?> = mutableMessage.asStateFlow()
}
