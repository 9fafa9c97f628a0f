package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Voids [sale] with [reason] (launched by [CompositionLambda] mode 2, the void dialog's confirm). */
class VoidSaleCoroutine(
    private val service: SalesService,
    private val sale: Sale,
    private val reason: String,
    private val onRefresh: () -> Unit,
    private val onError: (String) -> Unit,
    private val dialogOpen: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        service.voidSaleAndReport(sale, reason, dialogOpen, onRefresh, onError)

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
