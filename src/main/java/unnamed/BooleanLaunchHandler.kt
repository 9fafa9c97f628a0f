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
    private val userService: UserService,
    private val user: UserEntity,
    private val session: SessionUser,
    private val messageState: MutableState<String?>,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        scope.launch {
            // The message of a refused change, or null once the switch is saved.
            messageState.value = userService.setUserActive(user.username, checked, session.username)
        }
    }
}
