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
    private val businessState: MutableState<String>,
    private val displayNameState: MutableState<String>,
    private val usernameState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val repeatPasswordState: MutableState<String>,
    private val serverState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Focus is cleared before the fields are read, which also hides the keyboard.
        focusManager.clearFocus()
        val businessName = businessState.value
        val displayName = displayNameState.value
        val username = usernameState.value
        val email = emailState.value
        val password = passwordState.value
        val repeatPassword = repeatPasswordState.value
        val serverUrl = serverState.value
        // The business name is checked first. Only a non-blank name reaches validateSignup, where
        // a null result means the form is valid.
        val error = when {
            businessName.isBlank() -> localize("Escribe el nombre del negocio")
            else -> LoginViewModel.validateSignup(displayName, username, email, password, repeatPassword, true)
        }
        if (error != null) {
            // On error the message goes into uiState and nothing is sent.
            viewModel.state.update { it.copy(error = error) }
        } else {
            // Registration runs in viewModelScope, so it is cancelled if the view model is
            // cleared.
            // Fields are trimmed and the username and email lowercased by RegisterCoroutine.
            @Suppress("UNCHECKED_CAST")
            viewModel.viewModelScope.launch(block = AuthSuspendLambda(viewModel, serverUrl, businessName,
                username, displayName, password, email, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
