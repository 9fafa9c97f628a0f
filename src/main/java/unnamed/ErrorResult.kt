/*
 * Failed sale result; toString prints Error(message=...).
 */
package unnamed

internal data class ErrorResult(val message: String) : SaleResult {
    override fun toString(): String = "Error(message=$message)"
}
