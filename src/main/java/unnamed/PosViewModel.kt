package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class PosViewModel(
    repository: ProductRepository
) : ViewModel() {
    /**
     * Starts unfiltered: empty query, no category, flag off.
     */
    private val mutableState = MutableStateFlow(Filters("", null, false))
    val state: StateFlow<InventoryListState> =
        combine(repository.products, repository.categories, mutableState, ::InventoryFilterLambda).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = InventoryListState(emptyList(), emptyList(), emptyList(), "", null, false, false)
        )
}
