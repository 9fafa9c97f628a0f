package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Adapts a (Boolean) callback to suspend work: each call launches its own coroutine, so quick
 * repeated toggles may overlap.
 */
class BooleanLaunchHandler(
    private val scope: CoroutineScope,
    private val restaurant: OnlineRestaurant,
    private val authViewModel: AuthViewModel,
    private val loginUser: LoginUser,
    private val rows: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        scope.launch {
            handleSelection(restaurant, authViewModel, checked, loginUser, rows)
        }
    }
}
