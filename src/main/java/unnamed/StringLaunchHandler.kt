/*
 * Turns a string callback into a coroutine launch. Each call starts a new job in the given scope
 * that passes the value, repository, context, creation flag and both result callbacks to
 * processInput.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StringLaunchHandler(
    private val repository: ProductRepository,
    private val context: Context,
    private val onFound: (String) -> Unit,
    private val onMissing: (String) -> Unit,
    private val scope: CoroutineScope,
    private val canCreate: Boolean,
) : (String) -> Unit {
    override fun invoke(value: String) {
        scope.launch {
            processInput(repository, value, onFound, canCreate, onMissing, context)
        }
    }
}
