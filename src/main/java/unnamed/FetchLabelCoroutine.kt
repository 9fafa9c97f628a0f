package unnamed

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
