package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CreateUserTask(
    private val userService: UserService,
    private val username: String,
    private val displayName: String,
    private val email: String,
    private val password: String,
    private val role: String,
    private val onError: (String) -> Unit,
    private val dialogOpen: MutableState<Boolean>,
) {
    suspend fun load() {
        // The load runs on Dispatchers.Default, off the caller's dispatcher.
        val value = withContext(Dispatchers.Default) {
            userService.createUser(username, displayName, email, password, role)
        }
        // A null result only closes the dialog. A message goes to onError, and the dialog stays
        // open.
        if (value == null) dialogOpen.value = false else onError(value)
    }
}
