package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

class StateUpdateCoroutine {
    private suspend fun LoginViewModel.resolveInitialStep() {
        // The update lambda may rerun on contention, so resolveStep can be called more than once.
        _state.update { it.copy(step = resolveStep()) }
    }

    /**
     * Voids a sale; on success closes [dialogOpen] and runs [onRefresh], otherwise hands the error to [onError].
     */
    private suspend fun SalesService.voidSaleAndReport(
        sale: Sale,
        reason: String,
        dialogOpen: MutableState<Boolean>,
        onRefresh: () -> Unit,
        onError: (String) -> Unit,
    ) {
        val error = voidSale(sale.id, reason)
        // A null error means the void succeeded; the dialog closes before the refresh runs.
        if (error == null) {
            dialogOpen.value = false
            onRefresh()
        } else {
            onError(error)
        }
    }
}
