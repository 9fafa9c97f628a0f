/*
 * Builds screen state from product lists. filterInventory keeps the products that pass a text
 * query, a category and a low-stock flag, and returns both the full list and the visible list.
 * withCartProducts swaps fresh product data into the cart lines.
 */
package unnamed

internal suspend fun filterInventory(
    items: List<ProductWithStock>,
    sourceItems: List<CategoryWithCount>,
    filters: Filters
): InventoryListState {
    // Trimmed and lowercased for matching only; query below keeps the text as typed.
    val query = filters.query.trim().lowercase()
    // A filter that is unset passes every product: an empty query, a null categoryId or onlyLow
    // false. For example, query "ab" with categoryId 3 keeps only category-3 products whose name,
    // SKU or barcode contains "ab". Barcode is compared as stored, not lowercased.
    val filtered = items.filter { product ->
        val matchesText = query.isEmpty() ||
            product.productName.lowercase().contains(query) ||
            product.sku?.lowercase()?.contains(query) == true ||
            product.barcode?.contains(query) == true
        val matchesCategory = filters.categoryId == null || product.categoryId == filters.categoryId
        val matchesLow = !filters.onlyLow || product.isLowStock
        matchesText && matchesCategory && matchesLow
    }

    return InventoryListState(
        all = items,
        visible = filtered,
        categories = sourceItems,
        query = filters.query,
        categoryId = filters.categoryId,
        onlyLow = filters.onlyLow,
        loaded = true,
    )
}

// Refreshes cart lines with the latest product data and drops lines whose product is gone.
internal suspend fun PosState.withCartProducts(
    products: List<ProductWithStock>,
    session: CashSessionEntity?
): PosState {
    // When two products share a productId, the last one in the list wins. Cart lines whose id is
    // absent become null and mapNotNull drops them.
    val latestById = products.associateBy { it.productId }
    return copy(
        products = products,
        cart = cart.mapNotNull { line ->
            latestById[line.product.productId]?.let { newProduct ->
                line.copy(product = newProduct)
            }
        },
        session = session, sessionLoaded = true,
    )
}
