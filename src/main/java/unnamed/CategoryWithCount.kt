package unnamed

/** Category with the count of products assigned. */
data class CategoryWithCount(
    val id: String,
    val name: String,
    val products: Int,
)
