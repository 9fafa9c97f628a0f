package unnamed

import kotlinx.coroutines.CoroutineScope

/** The movement dialog's save, launched on the view model's scope: runs [fetchLabel]. */
class FetchLabelCoroutine(
    private val vm: StockMovementViewModel,
    private val amount: Double,
    private val reference: String,
    private val note: String,
    private val onResult: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.fetchLabel(amount, reference, note, onResult)
}

private suspend fun StockMovementViewModel.fetchLabel(
    amount: Double,
    reference: String,
    note: String,
    onResult: (Boolean) -> Unit,
) {
    val label = dataSources.adjustStock(query, amount, reference, note)
    mutableSelection.value = label
    // Passes true only when adjustStock returned null; the result is stored in the selection
    // either way.
    onResult(label == null)
}
