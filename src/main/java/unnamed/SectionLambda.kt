/*
 * Draws a section block: an uppercased small title, then content supplied by the caller, stacked
 * in a start-aligned column with 18dp padding.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A titled, padded column of content. */
@Composable
fun ColumnScope.Section(
    title: String,
    content: @Composable () -> Unit,
    kind: Byte,
) {
    // Any nonzero kind puts children 10dp apart, and zero puts them 14dp apart.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(if (kind != 0.toByte()) 10.dp else 14.dp),
        modifier = Modifier.padding(18.dp),
    ) {
        Text(
            title.uppercase(),
            style = MaterialTheme.typography.labelSmall,
            color = AppColors.colorMutedText,
        )
        // content runs inside this Column, so whatever it emits sits below the title with the same
        // spacing as any other child.
        content()
    }
}
