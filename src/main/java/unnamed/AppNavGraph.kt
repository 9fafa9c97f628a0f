/*
 * Builds the screen navigation graph as a function object applied to a NavGraphBuilder, and
 * registers each route only when the signed-in session's role allows it. The home route is always
 * added. The sales, receipt, history and cash routes need ADMIN or CASHIER, the inventory routes
 * need hasManagementRole, and the reports and settings routes need ADMIN. Each route body is built
 * from the container, repository, NavHostController and callbacks held by the constructor. Roles
 * are checked only when invoke runs, so a role change takes effect only after the graph is built
 * again.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/** Grafo de navegación de pantallas. */
class AppNavGraph(
    private val session: SessionUser,
    private val stats: State<HomeStats>,
    private val nav: NavHostController,
    private val logout: () -> Unit,
    private val back: () -> Unit,
    private val productRepository: ProductRepository,
    private val container: AppContainer,
) : (NavGraphBuilder) -> Unit {
    /**
     * Routes filtered out for a role are absent from the graph altogether, so no screen exists for
     * them rather than an empty one.
     */
    override fun invoke(builder: NavGraphBuilder): Unit = with(builder) {
        // Inicio (siempre visible)
        composable("home") { NavHostContentLambda(session, stats.value, nav, logout).invoke(this, it, currentComposer, 0) }
        // Role strings are compared exactly, so any other value or a different letter case gets
        // none of these four routes.
        if (session.role == "ADMIN" || session.role == "CASHIER")
        {
            // Sales receives both back and nav, so its body can either pop the stack or navigate
            // onward.
            composable("sales", content = body(2056235815, AppNavHostScreenLambda(back, nav, productRepository, container, session)))
            // id is a required String (a UUID). new arrives as a Bool query argument, false when absent.
            composable(
                "receipt/{id}?new={new}",
                arguments = listOf(navArgument("id", spec(1)), navArgument("new", spec(2))),
            ) { AppNavContent(container, session, back, 1)(this, it) }
            // The settings route uses the same lambda class with the same first three arguments
            // and differs only in the trailing number.
            composable("history", content = body(383473327, AppNavHostLambda(container, back, nav, 1)))
            composable("cash", content = body(1533305614, NavContentLambda(container, back, 1)))
        }
        // This check uses the session's own flag rather than a role string, so SessionUser decides
        // which roles qualify.
        if (session.hasManagementRole) {
            composable("inventory", content = body(-507863984, NavHostContentLambda(productRepository, session, back, nav)))
            // Here id is a path segment, so this route matches only when an id is present, unlike
            // the edit route below, where it is an optional query.
            composable("inventory/item/{id}", arguments = listOf(navArgument("id", spec(3))),
                content = body(1397888313, NavHostContentLambda(session, back, nav, productRepository)))
            // id and barcode fall back to "" when omitted; the route body reads "" as absent.
            composable("inventory/edit?id={id}&barcode={barcode}",
                arguments = listOf(navArgument("id", spec(0)), navArgument("barcode", spec(4))),
                content = body(-1714846248, AppNavHostLambda(back, productRepository, session)))
        }
        // An ADMIN also passed the first check above, so admins get the sales, receipt, history
        // and cash routes as well.
        if (session.role == "ADMIN") {
            composable("reports", content = body(1515635567, NavContentLambda(container, back, 0)))
            composable("settings", content = body(-873579432, AppNavHostLambda(container, back, nav, 0)))
            // This route shares AppNavContent with the receipt route and differs from it only in
            // the last constructor argument.
            composable("settings/users") { AppNavContent(container, session, back, 0)(this, it) }
            composable("settings/categories", content = body(1490886038, NavContentLambda(productRepository, back, 2)))
        }
    }

    /** A route body written in its compiled form (a Java Function4), under its group [key]. */
    @Suppress("UNCHECKED_CAST")
    private fun body(key: Int, block: Any) =
        uncheckedCast<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>(composableLambdaInstance(key, true, block))

    /** The String/Bool argument specs, QueryDispatcher kinds 0-4. */
    @Suppress("UNCHECKED_CAST")
    private fun spec(kind: Int) = QueryDispatcher(kind.toByte()) as NavArgumentBuilder.() -> Unit
}
