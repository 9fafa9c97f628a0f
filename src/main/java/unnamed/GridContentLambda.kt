/*
 * Fills the inventory lazy grid: first a header item built from the list state and view model,
 * then an empty-state item when loading is done but nothing is visible, then one item per visible
 * entry, drawn by itemContent. Span, key and content-type lambdas come from QueryDispatcher and
 * ItemRenderLambda instances chosen by numeric code.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal class GridContentLambda(
    private val gridState: InventoryListState,
    private val viewModel: InventoryViewModel,
    private val hasFilters: Boolean,
    private val itemContent: (String) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        val state = gridState
        gridScope.item(
            span = QueryDispatcher(11) as LazyGridItemSpanScope.() -> GridItemSpan,
            content = { InventoryListContent(1, state, viewModel)(this) }
        )
        val loaded = state.loaded
        val visible = state.visible
        // The empty-state item appears only after loading, so an unfinished load shows only the
        // header.
        if (loaded && visible.isEmpty()) {
            gridScope.item(
                span = QueryDispatcher(12) as LazyGridItemSpanScope.() -> GridItemSpan,
                content = uncheckedCast<@Composable LazyGridItemScope.() -> Unit>(composableLambdaInstance(-1655866543, true, InventoryListItemContent(state, hasFilters)))
            )
        }
        val keyLambda = QueryDispatcher(13)
        val contentType = EmptyLambda.KEY_ZERO
        // Keys and content types are looked up by index in the same visible list whose size sets
        // the count.
        gridScope.items(
            visible.size,
            ItemRenderLambda(4, visible, keyLambda) as (Int) -> Any,
            null,
            ItemRenderLambda(5, visible, contentType) as (Int) -> Any?,
            ListItemContent(1, visible, itemContent)
        )
    }
}
