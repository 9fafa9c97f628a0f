package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class NavigationAction(
    private val viewModel: LoginViewModel,
    private val kind: Byte,
) : (() -> Unit) {
    override fun invoke() {
        when (kind.toInt()) {
            0 -> viewModel.showStep(LoginStep.REGISTER)
            1 -> viewModel.showStep(LoginStep.CONNECT)
            2 -> {
                viewModel.viewModelScope.launch(block = LoginAction(viewModel, null, 0.toByte()))
            }
            3 -> {
                viewModel.viewModelScope.launch(block = LoginRequest(viewModel, null))
            }
            // Clears the pending key and business before going back to setup, so the next attempt
            // starts without them.
            4 -> {
                val c = viewModel.repository.settings
                c.setPendingKey(null)
                c.setPendingBusiness(null)
                viewModel.showStep(LoginStep.SETUP)
            }
            // Kind 5 and any unknown kind return to setup without clearing pending data.
            5 -> viewModel.showStep(LoginStep.SETUP)
            else -> viewModel.showStep(LoginStep.SETUP)
        }
    }
}
