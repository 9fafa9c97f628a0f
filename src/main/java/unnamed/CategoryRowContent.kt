/*
 * Renders one category as a composable lambda over a ColumnScope: an icon badge, the category name
 * with its product count, and two text buttons. Each button's click action is built from this
 * row's item plus one of two MutableState holders passed in by the caller. The first button uses
 * pendingEdit and the second uses pendingDelete, so several rows can share the same two states.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class CategoryRowContent(
    private val item: CategoryWithCount,
    private val pendingEdit: MutableState<CategoryWithCount?>,
    private val pendingDelete: MutableState<CategoryWithCount?>,
) : @Composable (ColumnScope) -> Unit {

    /**
     * The remembered actions and the ComposeLambdaHolder labels are cast to the exact function
     * types TextButton expects, and this suppression covers those casts.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(p1: ColumnScope) {
        Row(
            modifier = Modifier.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            iconBadge(Icons.Filled.Category, AppColors.colorOnPrimaryContainer, AppColors.colorTealSoft, 40.dp)
            Spacer(Modifier.width(12.dp))
            // Weight 1f gives the text column all width left after the badge, spacer and buttons,
            // which pushes both buttons to the row's end.
            Column(Modifier.weight(1f)) {
                Text(
                    item.name,
                    color = AppColors.colorDeepTeal,
                    style = MaterialTheme.typography.titleSmall,
                )
                // With item.products = 5 the pattern gives "5 productos" before any localization.
                Text(
                    localizeFormat("%s productos", item.products),
                    color = AppColors.colorMutedText,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The action is remembered with item as the only key. A new action is built when the
            // item changes, but not when only the pendingEdit object does.
            TextButton(
                onClick = remember(item) { StateAssignAction(item, pendingEdit, 0) } as () -> Unit,
                content = uncheckedCast<@Composable RowScope.() -> Unit>(ComposeLambdaHolder.renameLabel),
            )
            // Same as the first button, but it targets pendingDelete and is built with tag 1
            // instead of 0.
            TextButton(
                onClick = remember(item) { StateAssignAction(item, pendingDelete, 1) } as () -> Unit,
                content = uncheckedCast<@Composable RowScope.() -> Unit>(ComposeLambdaHolder.deleteLabel),
            )
        }
    }
}
