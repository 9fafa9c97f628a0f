package unnamed

/** Inventory list state: all products, the visible ones, the categories and the active filters. */
data class InventoryListState(
    @JvmField val all: List<ProductWithStock>,
    val visible: List<ProductWithStock>,
    val categories: List<CategoryWithCount>,
    val query: String,
    val categoryId: String?,
    val onlyLow: Boolean,
    val loaded: Boolean,
)
