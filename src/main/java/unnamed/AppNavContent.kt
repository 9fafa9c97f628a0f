/*
 * A composable navigation destination that shows the users screen when kind is 0 and otherwise a
 * receipt for one sale. For the receipt it reads the "id" and "new" route arguments and builds a
 * flow over the sales and sale_items tables. The sale collected from that flow goes to
 * ReceiptScreen together with the container's settings, sales service and printer, and the same
 * onExit serves as both exit callbacks.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow

class AppNavContent(
    val container: AppContainer,
    val sessionUser: SessionUser,
    val onExit: () -> Unit,
    val kind: Byte,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Kind 0 shows the users screen; every other value shows sale detail.
        when (kind.toInt()) {
            0 -> UsersScreen(container.userService, sessionUser, onExit)
            else -> {
                // Missing arguments give an empty id instead of null, so the flow is still built.
                val saleId = entry.arguments?.getString("id").orEmpty()
                // A missing bundle or a missing "new" flag both count as false.
                val isCheckout = entry.arguments?.getBoolean("new") == true
                // Keying on saleId keeps one flow per id across recompositions; without remember,
                // every recomposition would build and subscribe to a new query.
                val saleFlow = remember(saleId) {
                    val dao = container.database.saleDao()
                    createFlow(dao.database, true, arrayOf("sale_items", "sales"), PickLogoHandler(saleId, dao)) as Flow<SaleWithItems?>
                }
                // The value stays null until the first emission, so ReceiptScreen also receives a
                // not-yet-loaded sale.
                val sale = saleFlow.collectAsState(initial = null).value
                val settings = container.settings
                val salesService = container.salesService
                val printer = container.printer
                val isAdmin = sessionUser.role == "ADMIN"
                val onSync: () -> Unit = remember(container) { { LazyInitializer(container, 10).invoke() } }
                ReceiptScreen(sale, settings, salesService, printer, isAdmin, isCheckout, onExit, onExit, onSync)
            }
        }
    }
}
