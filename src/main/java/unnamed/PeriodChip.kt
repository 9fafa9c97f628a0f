/*
 * Draws one pill-shaped chip for a report period in a lazy list, labelled with the localized name
 * of ReportPeriod.entries[index]. The chip reads the shared selectedState to pick its colours, and
 * a click runs a SelectPeriodAction built from the same index and state.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.PeriodChip(index: Int, selectedState: MutableIntState) {
    // Reading intValue here makes the chip recompose when the shared selection changes, which
    // swaps its background and text colours.
    val selected = index == selectedState.intValue
    // Keyed on index and selectedState, so the same action object is reused across recompositions
    // and rebuilt only when either key changes.
    val clickEvent = remember(index, selectedState) {
        SelectPeriodAction(index, selectedState)
    }
    Box(
        Modifier
            .clip(RoundedCornerShape(50))
            .background(if (selected) AppColors.colorOnPrimaryContainer else Color.White)
            .clickable(onClick = clickEvent)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        Alignment.TopStart
    ) {
        MaterialTheme.typography.run {
            // index must lie within ReportPeriod.entries or this throws.
            Text(
                text = Messages.localize(ReportPeriod.entries[index].label),
                color = if (selected) Color.White else AppColors.colorSlate,
                style = labelLarge
            )
        }
    }
}
