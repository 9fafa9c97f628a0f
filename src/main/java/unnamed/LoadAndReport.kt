package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LoadAndReport(
    private val repository: SalesService,
    private val recordId: Long,
    private val query: String,
    private val onResult: (String) -> Unit,
    private val loading: MutableState<Boolean>,
) {
    /**
     * A null message only turns loading off. Any other message goes to onResult, and loading is
     * left unchanged.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val msg = repository.closeRegister(recordId, query)
        if (msg == null) {
            loading.value = false
        } else {
            onResult(msg)
        }
    }
}
