package unnamed

/** What the product form hands to [ProductRepository.saveProduct]; money in cents. */
data class ProductInput(
    val id: String?,
    val name: String,
    val sku: String?,
    val barcode: String?,
    val categoryName: String?,
    val costCents: Long,
    val priceCents: Long,
    val minStock: Double,
    val initialStock: Double,
)

/** Which dialog the product detail shows. */
enum class DialogMode { NONE, ENTRY, ADJUST, DELETE }
