package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches AsyncResultLoader on `scope` with the five strings in parameter order. The outcome
 * arrives through onResult, not a return value.
 */
internal class SubmitHandler(
    private val scope: CoroutineScope,
    private val repository: UserService,
    private val state: MutableState<Boolean>,
) : (String, String, String, String, String, (Any?) -> Unit) -> Unit {
    override fun invoke(username: String, displayName: String, ticketNumber: String, pin: String, confirm: String, onResult: (Any?) -> Unit) {
        scope.launch {
            AsyncResultLoader(
                repository,
                username,
                displayName,
                ticketNumber,
                pin,
                confirm,
                onResult,
                state,
            ).load()
        }
    }
}
