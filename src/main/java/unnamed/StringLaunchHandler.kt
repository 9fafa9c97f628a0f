package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Adapts a (String) callback to suspend work; each value launches processInput separately, so
 * results may arrive out of order.
 */
class StringLaunchHandler(
    private val repository: ProductRepository,
    private val context: Context,
    private val onResult: (String) -> Unit,
    private val onError: (String) -> Unit,
    private val scope: CoroutineScope,
    private val checkNetwork: Boolean,
) : (String) -> Unit {
    override fun invoke(value: String) {
        scope.launch {
            processInput(repository, value, onResult, checkNetwork, onError, context)
        }
    }
}
