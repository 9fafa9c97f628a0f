package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProductEditViewModel(
    val repository:ProductRepository,
    productId:String?,barcode:String?,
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
        // Loads the product with that id, or a new form with the barcode.
        viewModelScope.launch(block = RefreshStateLambda(this, productId, barcode))
    }

    /**
     * The transform is applied to the latest form inside update.
     */
    fun update(transform: ProductForm.()->ProductForm)=_state.update{ current -> current.copy(form=current.form.transform()) }
}
