/*
 * Immutable snapshot of authentication UI: mode, busy flag, error and info messages, pending
 * business.
 */
package unnamed

data class AuthUiState(
    val mode: AuthMode,
    val busy: Boolean,
    val error: String?,
    val info: String?,
    val pendingBusiness: String?,
)
