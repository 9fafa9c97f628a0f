/*
 * Builds the signed-in home: the navigation host, the hero banner with business figures, and one
 * card per module the user's role may open. HomeScreen creates the nav controller and a graph from
 * AppNavGraph, starting at "home". The home route calls homeScreen with the latest stats, read
 * through an updated State. homeScreen filters ModuleItem.all by role, draws the hero with its KPI
 * tiles, then a ModuleCard per module. Each card's click goes through a ClickAction that is
 * remembered per module.
 */
@file:JvmName("PosComposables")
@file:JvmMultifileClass

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

/** One home card: [title] and [subtitle] (Spanish keys), the [route] it opens and the [roles] that see it. */
data class ModuleItem(
    val title: String,
    val subtitle: String,
    val icon: ImageVector,
    val tint: Color,
    val background: Color,
    val route: String,
    val roles: List<String>,
) {
    /**
     * The list order is the order the cards appear on home. A role is matched by exact string
     * equality against each module's roles list.
     */
    companion object {
        /** The modules in home order; the roles match the routes AppNavGraph registers. */
        val all = listOf(
            ModuleItem("Vender", "Nueva venta y cobro", Icons.Filled.PointOfSale, AppColors.colorOnPrimaryContainer, AppColors.colorTealSoft, "sales", listOf("ADMIN", "CASHIER")),
            ModuleItem("Inventario", "Productos y stock", Icons.Filled.Inventory2, AppColors.colorAmber, AppColors.colorAmberSoft, "inventory", listOf("ADMIN", "INVENTORY")),
            ModuleItem("Ventas", "Tickets y anulaciones", Icons.AutoMirrored.Filled.ReceiptLong, AppColors.colorSlate, AppColors.colorGraySoft, "history", listOf("ADMIN", "CASHIER")),
            ModuleItem("Caja", "Turno y cierre", Icons.Filled.Payments, AppColors.colorGreen, AppColors.colorGreenSoft, "cash", listOf("ADMIN", "CASHIER")),
            ModuleItem("Reportes", "Ventas y utilidades", Icons.Filled.BarChart, AppColors.colorRed, AppColors.colorRedSoft, "reports", listOf("ADMIN")),
            ModuleItem("Ajustes", "Usuarios y servidor", Icons.Filled.Settings, AppColors.colorNavy, AppColors.colorPeachSoft, "settings", listOf("ADMIN")),
        )
    }
}

/** The signed-in app: a NavHost that starts at "home" with the routes [user]'s role may open. */
@Composable
fun HomeScreen(container: AppContainer, user: SessionUser, stats: HomeStats, logout: () -> Unit) {
    // The controller is remembered, so the back stack survives recomposition.
    val nav = rememberNavController()
    // The back action is built once per controller and passed into the graph.
    val back = remember(nav) { SettingsNavAction(nav, 2) }
    // The graph is built once; home reads the latest stats through the State.
    val current = rememberUpdatedState(stats)
    // The graph is rebuilt only when user, nav, logout or container changes. A caller that passes
    // a new logout lambda on each recomposition therefore rebuilds the graph each time. Stats
    // changes reach the graph through the State and do not rebuild it.
    val graph = remember(user, nav, logout, container) { AppNavGraph(user, current, nav, logout, back, container.productRepository, container) }
    // "home" must be a route the graph registers, or NavHost fails to find its start destination.
    NavHost(nav, "home", builder = graph)
}

/** Home: the hero, then one card per module the role may open; a card navigates to its route. */
@Composable
fun homeScreen(user: SessionUser, stats: HomeStats, navigate: (String) -> Unit, logout: () -> Unit) {
    // A role sees only the modules that list it. For example, "CASHIER" gets Vender, Ventas and
    // Caja, and "INVENTORY" gets only Inventario. A role no module lists gets the hero and the
    // header with no cards.
    val modules = ModuleItem.all.filter { user.role in it.roles }
    // The background comes before safeDrawingPadding, so the color also fills behind the system
    // bars. The padding comes after verticalScroll, so it scrolls with the content.
    Column(
        Modifier.fillMaxSize().background(AppColors.colorBackground).safeDrawingPadding().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        hero(user, stats, logout)
        Text(localize("MÓDULOS"), style = MaterialTheme.typography.labelMedium, color = AppColors.colorMutedText, modifier = Modifier.padding(top = 8.dp))
        for (module in modules) {
            // Keying on navigate and module keeps one click action per card until either of them
            // changes.
            ModuleCard(module, Modifier.fillMaxWidth(), remember(navigate, module) { ClickAction(navigate, module, 1) })
        }
    }
}

/** The greeting banner: business name, "Hola", sign-out, the cloud/offline badge and the KPIs. */
@Composable
fun hero(user: SessionUser, stats: HomeStats, logout: () -> Unit) {
    // Modifier order matters here. The clip rounds both the gradient and the drawBehind layer.
    // drawBehind paints over the gradient but under the children. The padding comes last, so that
    // drawing covers the whole card, including its padded edge.
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(24.dp))
            .background(Brush.linearGradient(listOf(AppColors.colorOnPrimaryContainer, AppColors.colorPrimary)))
            .drawBehind { QueryDispatcher(9)(this) }
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(stats.businessName, style = MaterialTheme.typography.labelLarge, color = Color.White.copy(alpha = 0.8f))
                Text(localizeFormat("Hola, %s", user.displayName), style = MaterialTheme.typography.headlineSmall, color = Color.White, fontWeight = FontWeight.Bold)
            }
            IconButton(onClick = logout) {
                Icon(Icons.AutoMirrored.Filled.Logout, localize("Cerrar sesión"), tint = Color.White)
            }
        }
        Row(
            Modifier.clip(RoundedCornerShape(50)).background(Color.White.copy(alpha = 0.16f)).padding(horizontal = 10.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // stats.paired picks both the cloud icon and its label, so the badge always matches
            // the state.
            Icon(if (stats.paired) Icons.Filled.Cloud else Icons.Filled.CloudOff, null, tint = Color.White)
            Spacer(Modifier.width(6.dp))
            Text(localize(if (stats.paired) "SINCRONIZA CON LA NUBE" else "MODO OFFLINE"), style = MaterialTheme.typography.labelSmall, color = Color.White)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The tile weights 1.4, 1, 1 and 1.2 total 4.6. The sales tile gets about 30% of the
            // row and each middle tile about 22%.
            kpi(localize("Ventas hoy"), MoneyFormat.formatMoney(stats.todayCents), Modifier.weight(1.4f))
            kpi(localize("Productos"), stats.products.toString(), Modifier.weight(1f))
            kpi(localize("STOCK BAJO"), stats.lowStock.toString(), Modifier.weight(1f))
            kpi(
                localize(if (stats.paired) "Nube" else "Local"),
                if (stats.pending == 0) localize("AL DÍA") else localizeFormat("%s PENDIENTES", stats.pending),
                Modifier.weight(1.2f),
            )
        }
    }
}

/** A figure on the hero: [title] above, [value] in white. */
@Composable
fun kpi(title: String, value: String, modifier: Modifier) {
    // Both texts are limited to one line, so a long title or value is cut off rather than growing
    // the tile.
    Column(modifier.clip(RoundedCornerShape(16.dp)).background(Color.White.copy(alpha = 0.14f)).padding(12.dp)) {
        Text(title, style = MaterialTheme.typography.labelSmall, color = Color.White.copy(alpha = 0.8f), maxLines = 1)
        Text(value, style = MaterialTheme.typography.titleMedium, color = Color.White, fontWeight = FontWeight.Bold, maxLines = 1)
    }
}

/** A module card: icon, title and subtitle; the whole card opens the module. */
@Composable
fun ModuleCard(item: ModuleItem, modifier: Modifier, onClick: () -> Unit) {
    // The whole card is the click target through TwCard's onAction.
    TwCard(modifier, onAction = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            iconBadge(item.icon, item.tint, item.background, 48.dp)
            Spacer(Modifier.width(14.dp))
            Column(Modifier.weight(1f)) {
                // The title and subtitle are passed to localize as keys, so their Spanish text in
                // ModuleItem.all must match the translation entries.
                Text(localize(item.title), style = MaterialTheme.typography.titleMedium, color = AppColors.colorDeepTeal, fontWeight = FontWeight.Bold)
                Text(localize(item.subtitle), style = MaterialTheme.typography.bodySmall, color = AppColors.colorMutedText)
            }
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = AppColors.colorMutedText)
        }
    }
}
