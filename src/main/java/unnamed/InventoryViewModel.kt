/*
 * Holds the inventory list state for the screen. It combines the repository's product and category
 * flows with the current filters through filterInventory. The query and low-stock flag are changed
 * through the filters flow.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class InventoryViewModel(
    repository: ProductRepository
) : ViewModel() {
    /**
     * Starts unfiltered: empty query, no category, flag off.
     */
    val mutableState = MutableStateFlow(Filters("", null, false))
    /**
     * The combined flow runs only while collected and keeps running for 5 s after the last
     * collector leaves. Until the first combine emits, collectors get the empty initial state.
     */
    @JvmField
    val state: StateFlow<InventoryListState> =
        combine(repository.products, repository.categories, mutableState, ::filterInventory).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = InventoryListState(emptyList(), emptyList(), emptyList(), "", null, false, false)
        )

    /**
     * copy keeps the selected category and the low-stock flag, and update applies the change
     * atomically.
     */
    fun setQuery(query: String) = mutableState.update { it.copy(query = query) }

    /** Flips the low-stock filter (ProductFormSubmit kind 0). */
    fun toggleLow() {
        ProductFormSubmit(0, this, InventoryViewModel::class.java, "toggleLow", "toggleLow()V", 0, 0).invoke()
    }
}
