package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProductEditViewModel(
    val repository:ProductRepository,
    initialKind:String?,initialQuery:String?,
    val userName:String,
) : ViewModel() {
    /**
     * Starts with an empty form and no category options; loading is cleared once
     * RefreshStateLambda finishes.
     */
    private val _state = MutableStateFlow(
        ProductEditState(ProductForm(),emptyList(),true,false,null,false,"")
    )
    val state = _state.asStateFlow()

    /** The names the route and SaveRequestCoroutine read. */
    @JvmField val mutableState = _state
    val uiState get() = state

    init {
        viewModelScope.launch{ repository.observeCategories().collect{ list -> _state.update{ it.copy(categories=list) } } }
        // Loads the product (initialKind is its id) or a new form with the barcode initialQuery.
        viewModelScope.launch(block = RefreshStateLambda(this, initialKind, initialQuery))
    }

    /**
     * The transform is applied to the latest form inside update.
     */
    fun update(transform: ProductForm.()->ProductForm)=_state.update{ current -> current.copy(form=current.form.transform()) }
}
