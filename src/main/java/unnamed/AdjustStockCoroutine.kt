package unnamed

import kotlinx.coroutines.CoroutineScope

/** The movement dialog's save, launched on the view model's scope: runs [adjustStock]. */
class AdjustStockCoroutine(
    private val vm: StockMovementViewModel,
    private val amount: Double,
    private val type: String,
    private val note: String,
    private val onResult: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.adjustStock(amount, type, note, onResult)
}

private suspend fun StockMovementViewModel.adjustStock(
    amount: Double,
    type: String,
    note: String,
    onResult: (Boolean) -> Unit,
) {
    val error = repository.adjustStock(productId, amount, type, note)
    mutableMessage.value = error
    // Passes true only when adjustStock returned null; the result is stored in the message
    // either way.
    onResult(error == null)
}
