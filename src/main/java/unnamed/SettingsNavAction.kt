/*
 * A callable that navigates from settings: index 0 opens users, 1 opens categories, and any other
 * value pops the back stack.
 */
package unnamed

import androidx.navigation.NavHostController

import kotlin.Unit

class SettingsNavAction(
    val navController: NavHostController,
    val routeIndex: Byte,
): () -> Unit {
    override fun invoke() {
        when (routeIndex.toInt()) {
            0 -> navController.navigate("settings/users")
            1 -> navController.navigate("settings/categories")
            else -> navController.popBackStack()
        }
    }
}
