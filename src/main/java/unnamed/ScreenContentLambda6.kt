/*
 * Composable content chosen by mode from a single untyped item. Mode 0 shows a product removal
 * notice, 1 a category name and 2 a delete-category title. Any other mode treats the item as a
 * composable lambda and lays it out in a top-aligned, start-aligned Column.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class ScreenContentLambda6(private val item: Any?, private val mode: Byte) {
    @Composable
    operator fun invoke() {
        when (mode.toInt()) {
            0 -> Text(
                localizeFormat(
                    "\"%s\" dejará de aparecer en inventario y ventas. Su historial se conserva.",
                    (item as ProductWithStock?)?.productName,
                ),
            )

            1 -> Text((item as CategoryEntity).name)
            2 -> Text(localizeFormat("Borrar \"%s\"", (item as CategoryWithCount).name))
            else -> {
                // Here the item must be the ColumnScope lambda, or the cast throws.
                val child = item as @Composable (ColumnScope.() -> Unit)
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) { child() }
            }
        }
    }
}
