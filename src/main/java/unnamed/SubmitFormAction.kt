package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Sends the business registration form. The states hold, in order: business name, the admin's
 * display name, username, email, password, password again and the server address.
 */
class SubmitFormAction(
    private val focusManager: FocusManager,
    private val viewModel: LoginViewModel,
    private val nameState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val confirmPasswordState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val addressState: MutableState<String>,
    private val roleState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Focus is cleared before the fields are read, which also hides the keyboard.
        focusManager.clearFocus()
        val businessName = nameState.value
        val email = emailState.value
        val password = passwordState.value
        val confirmPassword = confirmPasswordState.value
        val phone = phoneState.value
        val address = addressState.value
        val role = roleState.value
        // The business name is checked first. Only a non-blank name reaches validateSignup, where
        // a null result means the form is valid.
        val error = when {
            businessName.isBlank() -> localize("Escribe el nombre del negocio")
            else -> LoginViewModel.validateSignup(email, password, confirmPassword, phone, address, true)
        }
        if (error != null) {
            // On error the message goes into uiState and nothing is sent.
            viewModel.state.update { it.copy(error = error) }
        } else {
            // Registration runs in viewModelScope, so it is cancelled if the view model is
            // cleared.
            // Fields are trimmed and the username and email lowercased by RegisterCoroutine.
            @Suppress("UNCHECKED_CAST")
            viewModel.viewModelScope.launch(block = AuthSuspendLambda(viewModel, role, businessName,
                password, email, phone, confirmPassword, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
