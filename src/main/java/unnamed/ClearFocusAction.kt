package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(
    private val focusManager: FocusManager,
    private val editor: LoginViewModel,
    private val nameState: MutableState<String>,
    private val priceState: MutableState<String>,
    private val kind: Byte
) : () -> Unit {
    /**
     * Focus is always cleared first. Kinds 0 and 1 both log in with the two field values, and any
     * other kind connects sync instead.
     */
    override fun invoke() {
        when (kind.toInt()) {
            0 -> {
                focusManager.clearFocus()
                editor.login(nameState.value, priceState.value)
            }

            1 -> {
                focusManager.clearFocus()
                editor.login(nameState.value, priceState.value)
            }

            else -> {
                focusManager.clearFocus()
                editor.connectSync(nameState.value, priceState.value)
            }
        }
    }
}
