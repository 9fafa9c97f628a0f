/*
 * Renders one lazy list or grid item by index. It casts the entry to Sale or ProductWithStock and
 * passes a remembered callback that reports that item when clicked.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private class LazyItemContent(
    private val items: List<Any>,
    private val onItemClick: (Any) -> Unit
) {
    @Composable
    fun LazyItemScope.SaleItem(index: Int) {
        val item = items[index] as Sale
        // Keyed on both callback and item, so the lambda is rebuilt only when either one changes.
        val onClick = remember(onItemClick, item) { { onItemClick(item) } }
        SaleRow(sale = item, onClick = onClick)
    }

    @Composable
    fun LazyGridItemScope.ProductItem(index: Int) {
        val item = items[index] as ProductWithStock
        val onClick = remember(onItemClick, item) { { onItemClick(item) } }
        productRow(product = item, onClick = onClick)
    }
}
