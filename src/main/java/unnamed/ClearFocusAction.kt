package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(
    private val focusManager: FocusManager,
    private val viewModel: LoginViewModel,
    private val firstState: MutableState<String>,
    private val secondState: MutableState<String>,
    private val kind: Byte
) : () -> Unit {
    /**
     * Focus is always cleared first. Kinds 0 and 1 both log in with the two field values (user and password), and any
     * other kind connects sync instead (server and key).
     */
    override fun invoke() {
        when (kind.toInt()) {
            0 -> {
                focusManager.clearFocus()
                viewModel.login(firstState.value, secondState.value)
            }

            1 -> {
                focusManager.clearFocus()
                viewModel.login(firstState.value, secondState.value)
            }

            else -> {
                focusManager.clearFocus()
                viewModel.connectSync(firstState.value, secondState.value)
            }
        }
    }
}
