package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches CreateUserTask on `scope` with the five strings in parameter order. The outcome
 * arrives through onResult and `dialogOpen`, not a return value.
 */
internal class SubmitHandler(
    private val scope: CoroutineScope,
    private val userService: UserService,
    private val dialogOpen: MutableState<Boolean>,
) : (String, String, String, String, String, (Any?) -> Unit) -> Unit {
    override fun invoke(username: String, displayName: String, email: String, password: String, role: String, onResult: (Any?) -> Unit) {
        scope.launch {
            CreateUserTask(
                userService,
                username,
                displayName,
                email,
                password,
                role,
                onResult,
                dialogOpen,
            ).load()
        }
    }
}
