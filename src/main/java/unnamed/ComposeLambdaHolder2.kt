/*
 * Draws one of five composable bodies, chosen by kind, after casting payload to the type that body
 * needs. The five are a ModuleItem card, an IconButton that runs a click action, a padded Column
 * of given content, a LazyRow backed by a MutableIntState, and a red pill showing a text label.
 * The scope argument is taken but never read. If the payload's type does not match its kind, the
 * cast throws ClassCastException during composition.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

// Content lambdas for cards, top-bar actions and list items; kind selects which one is drawn.
class ComposeLambdaHolder2(
    private val payload: Any?,
    private val kind: Byte,
) {
    @Suppress("UNUSED_PARAMETER")
    @Composable
    operator fun invoke(scope: Any) {
        // Any kind outside 0 to 3, negative bytes included, falls through to the label pill
        // branch.
        when (kind.toInt()) {
            0 -> {
                val item = payload as ModuleItem
                Column(
                    modifier = Modifier.padding(18.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        iconBadge(item.icon, item.tint, item.background)
                        // The weighted spacer takes up the row's leftover width, so the arrow icon
                        // sits at the far end from the badge.
                        Spacer(Modifier.weight(1f))
                        // The 20dp arrow is moved 4dp down from the row's top alignment.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp).offset(y = 4.dp),
                            tint = AppColors.colorGraySoft,
                        )
                    }
                    Spacer(Modifier.height(28.dp))
                    Text(
                        text = item.title,
                        color = AppColors.colorDeepTeal,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    // The subtitle is held to one line and ends in an ellipsis when it is too
                    // long; the title above has no such limit.
                    Text(
                        text = item.subtitle,
                        color = AppColors.colorSecondaryText,
                        style = MaterialTheme.typography.bodyMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val action = payload as (() -> Unit)
                // The payload function is passed straight to onClick. The button's content is the
                // shared scanIcon lambda, cast to a plain composable.
                IconButton(
                    onClick = action,
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = AppColors.colorTealSoft,
                        contentColor = AppColors.colorOnPrimaryContainer,
                    ),
                    content = ComposableLambdaHolder.scanIcon as @Composable () -> Unit,
                )
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val content = payload as (@Composable ColumnScope.() -> Unit)
                // spacedBy puts 12dp between each pair of children that the given content emits,
                // with no gap before the first child or after the last.
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    content = content,
                )
            }
            3 -> {
                val selectedIndex = payload as MutableIntState
                // Keyed on the state object, remember keeps one DispatchLambda across
                // recompositions and builds a new one only when a different MutableIntState
                // arrives.
                val rowContent = remember(selectedIndex) { DispatchLambda(selectedIndex, 3) }
                // The remembered lambda adds the row's items and is called with the LazyListScope
                // as its argument.
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = { rowContent(this) },
                )
            }
            else -> {
                val label = payload as String
                // The label is shown in a pill with red text on a soft red background.
                Pill(label, AppColors.colorRed, AppColors.colorRedSoft)
            }
        }
    }
}
