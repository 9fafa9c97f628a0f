/*
 * A suspend block whose kind picks one background action, casting target and argument to the types
 * that action needs. Kind 0 runs a login-related background call on the IO dispatcher and stores
 * its String result as the info message. Kind 1 deletes a product and then runs the given click
 * action. Kind 2 checks out the cart and resets the sale form on success, and kind 3 saves a logo
 * from a Uri. Any other kind syncs and writes a message with a failure flag into a Compose state.
 */
package unnamed

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class CoroutineTask(
    private val target: Any,
    private val argument: Any,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                // If target or argument has the wrong type, these casts throw ClassCastException.
                val model = target as LoginViewModel
                val user = argument as String
                // Clearing error and info here keeps an old message from showing while busy.
                model.state.update { it.copy(busy = true, error = null, info = null) }
                val message = withContext(Dispatchers.IO, BackgroundActionLambda(model.syncRepository, user, 3)) as String
                model.state.update { it.copy(busy = false, info = message) }
            }
            1 -> {
                val model = target as StockMovementViewModel
                // The action runs only after the delete returns without throwing.
                model.repository.deleteProduct(model.productId)
                // Closes the dialog and leaves the screen (ClickAction 4).
                (argument as ClickAction).invoke()
            }
            2 -> {
                val model = target as SalesViewModel
                val position = argument as PosState
                model.mutableState.update { it.copy(isSaving = true, error = null) }
                // Text that does not parse counts as 0. The discount is clamped to 0..cartTotal,
                // so a parsed 5000 on a 3000 cart becomes 3000.
                val result = model.repository.checkout(
                    items = position.cart,
                    discountCents = (MoneyFormat.parseCents(position.discount) ?: 0L)
                        .coerceIn(0L, position.cartTotal()),
                    paymentMethod = position.paymentMethod,
                    receivedCents = MoneyFormat.parseCents(position.received) ?: 0L,
                    user = model.user,
                )
                when (result) {
                    is ErrorResult -> {
                        // The cart and inputs are kept so the user can retry.
                        model.mutableState.update { it.copy(isSaving = false, error = result.message) }
                    }
                    is SaleOkResult -> {
                        model.mutableState.update {
                            it.copy(
                                isSaving = false,
                                cart = emptyList(),
                                discount = "",
                                received = "",
                                paymentMethod = "CASH",
                            )
                        }
                        // The sale id is published after the form reset, and a sync is then
                        // queued.
                        model.completedSaleIdState.value = result.saleId
                        model.syncRepository.enqueueSyncNow()
                    }
                }
            }
            3 -> {
                val model = target as LogoRepository
                model.saveLogo(argument as Uri)
            }
            else -> {
                val model = target as SyncRepository
                var message = model.syncNow()
                @Suppress("UNCHECKED_CAST")
                val state = argument as MutableState<Pair<String, Boolean>>
                // The flag is true when the message reports a failure
                var failed = true
                // Here null means success and is replaced with localized text. Any non-null
                // message is shown as a failure.
                if (message == null) {
                    message = localize("Sincronizaci\u00f3n completa")
                    failed = false
                }
                state.value = message to failed
            }
        }
    }
}
