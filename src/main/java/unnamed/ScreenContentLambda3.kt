/*
 * Renders one of four selection controls, picked by kind, each bound to the same MutableState.
 * invoke takes the scope, the Composer and the change flags as untyped arguments, wraps the chosen
 * scoped function in a composable lambda and calls it with them. Each variant reads selectedState
 * to decide what looks selected and passes that same state to a remembered action object, so
 * clicks and highlighting share one holder. The value must be a Boolean for kind 1 and a String or
 * null for every other kind that reads it.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * kind 0 needs a LazyItemScope as the first argument, 1 a SingleChoiceSegmentedButtonRowScope, and
 * 2 or any other value a FlowRowScope; a mismatched scope throws ClassCastException.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda3(
    val selectedState: MutableState<*>,

    val kind: Byte,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val content: @Composable (Any?) -> Unit = { scope ->
            when (kind.toInt()) {
                0 -> (scope as LazyItemScope).MovementButtons()

                1 -> (scope as SingleChoiceSegmentedButtonRowScope).MovementTypeButtons()

                // Values outside 0, 1 and 2, such as -1 or 3, fall through to RoleChips.
                2 -> (scope as FlowRowScope).SettingsChoiceChips()

                else -> (scope as FlowRowScope).RoleChips()
            }
        }
        // Compiled composable lambdas take the composer and the change flags as extra arguments.
        @Suppress("UNCHECKED_CAST")
        val compiled = uncheckedCast<(Any?, Composer, Int) -> Unit>(content)
        // p1 goes through uncast so the when block can cast it; p2 and p3 must already be a
        // Composer and an Int, or the casts here throw.
        compiled(p1, p2 as Composer, p3 as Int)
    }

    @Composable
    private fun LazyItemScope.MovementButtons() {
        // Both buttons have weight 1f, so they split the width left after the 12dp gap: a 300dp
        // row gives each (300 - 12) / 2 = 144dp.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            showActionButton(
                localize("Entrada"),
                Icons.Filled.Add,
                EntryColor,
                Modifier.weight(1f),
                remember { StateSetterAction(selectedState, 11) } as () -> Unit,
            )
            showActionButton(
                localize("Ajuste"),
                Icons.Filled.Tune,
                AdjustColor,
                Modifier.weight(1f),
                remember { StateSetterAction(selectedState, 12) } as () -> Unit,
            )
        }
    }

    @Composable
    private fun SingleChoiceSegmentedButtonRowScope.MovementTypeButtons() {
        // A false value selects this segment and true selects the next, so exactly one of the two
        // always shows as selected.
        SegmentedButton(
            selected = !(selectedState.value as Boolean),
            onClick = remember(selectedState) { StateSetterAction(selectedState, 9) } as () -> Unit,
            shape = SegmentedButtonDefaults.itemShape(index = 0, count = 2),
            label = MovementDialogLabels.firstOption,
        )
        SegmentedButton(
            selected = selectedState.value as Boolean,
            onClick = remember(selectedState) { StateSetterAction(selectedState, 10) } as () -> Unit,
            shape = SegmentedButtonDefaults.itemShape(index = 1, count = 2),
            label = MovementDialogLabels.secondOption,
        )
    }

    @Composable
    private fun FlowRowScope.SettingsChoiceChips() {
        for ((key, value) in MoneyFormat.currencySymbols) {
            // The cast throws if the value is a non-String; a null value matches no key, so no
            // chip is highlighted.
            val selected = selectedState.value as String? == key
            // RoundedCornerShape(50) rounds the corners by 50 percent, which turns each box into a
            // pill.
            Box(
                Modifier
                    .clip(RoundedCornerShape(50))
                    .background(if (selected) AppColors.colorOnPrimaryContainer else AppColors.colorPeachSoft)
                    .clickable(onClick = remember(key) { SetTextAction(key, selectedState, 2) } as () -> Unit)
                    .padding(horizontal = 14.dp, vertical = 8.dp),
            ) {
                Text("$key $value", color = if (selected) Color.White else AppColors.colorSlate)
            }
        }
    }

    @Composable
    private fun FlowRowScope.RoleChips() {
        // Role codes stay in English and only the labels are localized, so the stored selection
        // does not depend on the language.
        val roles = listOf("CASHIER", "INVENTORY", "ADMIN").map { role ->
            role to when (role) {
                "CASHIER" -> localize("Cajero")
                "INVENTORY" -> localize("Inventario")
                "ADMIN" -> localize("Administrador")
                else -> role
            }
        }
        for ((role, label) in roles) {
            // The selection is compared against the role code, not the label, for example "ADMIN"
            // rather than its translation.
            val selected = selectedState.value as String? == role
            Box(
                Modifier
                    .clip(RoundedCornerShape(50))
                    .background(if (selected) AppColors.colorOnPrimaryContainer else AppColors.colorPeachSoft)
                    .clickable(onClick = remember(role) { SetTextAction(role, selectedState, 1) } as () -> Unit)
                    .padding(horizontal = 14.dp, vertical = 8.dp),
            ) {
                Text(label, color = if (selected) Color.White else AppColors.colorSlate)
            }
        }
    }
}
