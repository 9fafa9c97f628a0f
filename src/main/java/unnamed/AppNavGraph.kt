package unnamed

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/** Grafo de navegación de pantallas. */
class AppNavGraph(
    private val session: SessionUser,
    private val vm: AppRepository,
    private val nav: NavHostController,
    private val navigate: () -> Unit,
    private val back: () -> Unit,
    private val inventoryVm: ProductRepository,
    private val container: AppContainer,
) : (NavGraphBuilder) -> Unit {
    /**
     * Routes are registered only for matching roles. Navigating to a route left out of the graph
     * fails in Navigation, so callers must check the same roles.
     */
    override fun invoke(builder: NavGraphBuilder) = with(builder) {
        // Inicio (siempre visible)
        composable("home") { HomeScreen(session, vm, nav, navigate) }
        // ADMIN and CASHIER both get sales, receipts, history and cash.
        if (session.role == "ADMIN" || session.role == "CASHIER")
        {
            composable("sales") {
                SaleScreen(session, inventoryVm, container, nav, back)
            }
            // id is required as a Long. new arrives as a Bool query argument.
            composable(
                "receipt/{id}?new={new}",
                arguments = listOf(navArgument("id") { type = NavType.LongType }, navArgument("new") { type = NavType.BoolType }),
            ) { ReceiptsScreen(container, session, back) }
            composable("history") { HistoryScreen(container, nav, back) }
            composable("cash") { CashScreen(container, back) }
        }
        // A role can pass several of these checks and then gets every matching block. That is why
        // no route string is repeated across blocks.
        if (session.hasManagementRole()) {
            composable("inventory") { InventoryScreen(inventoryVm, session, nav, back) }
            composable("inventory/item/{id}", arguments = listOf(
                navArgument("id") { type = NavType.LongType })) {
                ProductDetailScreen(session, inventoryVm, nav, back)
            }
            // id falls back to -1 when omitted, and barcode may be null or absent.
            composable("inventory/edit?id={id}&barcode={barcode}",
                arguments = listOf(
                    navArgument("id") { type = NavType.LongType; defaultValue = -1L },
                    navArgument("barcode") { type = NavType.StringType; nullable = true }
                )
            ) { ProductEditScreen(inventoryVm, session, back) }
        }
        // Reports and all settings screens are registered for ADMIN alone.
        if (session.role == "ADMIN") {
            composable("reports") { ReportsScreen(container, back) }
            composable("settings") { SettingsScreen(container, nav, back) }
            composable("settings/users") { UsersScreen(container, session, back) }
            composable("settings/categories") { CategoriesScreen(inventoryVm, back) }
        }
    }
}
