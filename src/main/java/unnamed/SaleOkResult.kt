package unnamed

/** Outcome of [SalesService.checkout]: [SaleOkResult] with the new sale's id, or [ErrorResult]. */
sealed interface SaleResult

data class SaleOkResult(val saleId: String) : SaleResult {
    /**
     * Omits the type name so logs show the short Ok(saleId=...) form.
     */
    override fun toString(): String = "Ok(saleId=$saleId)"
}
