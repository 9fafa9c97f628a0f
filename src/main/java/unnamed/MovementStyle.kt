/*
 * Holds a text label, a Compose icon and container and content colors as one value.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class MovementStyle(
    val label: String,
    val icon: ImageVector,
    val containerColor: Color,
    val contentColor: Color
) {
    /**
     * Replaces the default data-class text, listing the four fields under keys a to d, in
     * constructor order.
     */
    override fun toString(): String =
        "Quad(a=$label, b=$icon, c=$containerColor, d=$contentColor)"
}
