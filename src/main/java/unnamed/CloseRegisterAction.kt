package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class CloseRegisterAction(
    private val salesService: SalesService,
    private val countedCents: Long,
    private val note: String,
    private val onError: (String) -> Unit,
    private val dialogOpen: MutableState<Boolean>,
) {
    /**
     * A null message only closes the dialog. Any other message goes to onError, and the dialog
     * stays open.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val msg = salesService.closeRegister(countedCents, note)
        if (msg == null) {
            dialogOpen.value = false
        } else {
            onError(msg)
        }
    }
}
