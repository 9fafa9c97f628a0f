package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel2(
    private val repo:ProductRepository,
    initialKind:String?,initialQuery:String?,
    private val categories:String,
) : ViewModel() {
    /**
     * Starts with an empty form and no category options; loading is cleared once loadForm
     * finishes.
     */
    private val _state = MutableStateFlow(
        ProductEditState(ProductForm(),emptyList(),true,false,null,false,"")
    )
    val state = _state.asStateFlow()

    init {
        viewModelScope.launch{ repo.observeCategories().collect{ list -> _state.update{ it.copy(categoryOptions=list) } } }
        viewModelScope.launch{
            val loaded=repo.loadForm(initialKind,initialQuery)
            // A null result keeps the current form, including edits made through update before
            // loading ended.
            _state.update{ it.copy(form=loaded ?: it.form,loading=false) }
        }
    }

    /**
     * The transform is applied to the latest form inside update.
     */
    fun update(transform: ProductForm.()->ProductForm)=_state.update{ current -> current.copy(form=current.form.transform()) }
}
