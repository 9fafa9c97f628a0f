/*
 * Two composables. The first is an inventory grid whose cells come from GridContentLambda, which
 * gets the state, view model, empty flag and click callback passed through unchanged. The second
 * is a pair of delete and edit buttons for a product detail bar, shown only when actions are
 * enabled and a product is loaded.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable

@Composable
internal fun InventoryListContent(
    state: InventoryListState,
    viewModel: InventoryViewModel,
    showEmpty: Boolean,
    onClick: (String) -> Unit
) {
    // Adaptive columns fit as many 340dp-minimum columns as the width allows, with at least one.
    // For example, a 360dp screen minus 32dp of side padding leaves 328dp, which still gets one
    // column.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = 340.dp),
        modifier = androidx.compose.ui.Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 96.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        content = GridContentLambda(state, viewModel, showEmpty, itemContent = onClick),
    )
}
@Composable
internal fun RowScope.ProductDetailActions(
    showActions: Boolean,
    product: ProductWithStock?,
    onEdit: () -> Unit,
    editState: MutableState<Boolean?>
) {
    if (showActions && product != null) {
        // Delete acts only by setting editState to false, a value distinct from its null state,
        // for the caller to observe.
        IconButton(
            onClick = { editState.value = false },
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = AppColors.colorRedSoft,
                contentColor = AppColors.colorRed
            )
        ) { Icon(Icons.Filled.Delete, localize("Eliminar")) }
        Spacer(Modifier.width(8.dp))
        // Edit calls the caller's callback directly instead of going through editState.
        IconButton(
            onClick = onEdit,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = AppColors.colorTealSoft,
                contentColor = AppColors.colorOnPrimaryContainer
            )
        ) { Icon(Icons.Filled.Edit, localize("Editar")) }
    }
}
