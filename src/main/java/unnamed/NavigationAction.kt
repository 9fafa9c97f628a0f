/*
 * Maps a kind byte to a login-flow action on LoginViewModel, either switching the AuthMode step
 * directly or resuming pending work in viewModelScope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class NavigationAction(
    private val viewModel: LoginViewModel,
    private val kind: Byte,
) : (() -> Unit) {
    override fun invoke() {
        when (kind.toInt()) {
            0 -> viewModel.setStep(AuthMode.REGISTER)
            1 -> viewModel.setStep(AuthMode.CONNECT)
            2 -> {
                // Kinds 2 and 3 do the same thing, and invoke returns without waiting for
                // resumePending.
                viewModel.viewModelScope.launch { viewModel.resumePending() }
            }
            3 -> {
                viewModel.viewModelScope.launch { viewModel.resumePending() }
            }
            4 -> {
                val c = viewModel.settings
                // The pending key and business are cleared before the flow returns to SETUP.
                c.setPendingKey(null)
                c.setPendingBusiness(null)
                viewModel.setStep(AuthMode.SETUP)
            }
            // Kind 5 and any unlisted kind both lead to SETUP.
            5 -> viewModel.setStep(AuthMode.SETUP)
            else -> viewModel.setStep(AuthMode.SETUP)
        }
    }
}
