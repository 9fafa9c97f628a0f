/*
 * Immutable holder for home summary counts, a cents total, pairing and business name.
 */
package unnamed

data class HomeStats(
    val products: Int,
    val lowStock: Int,
    val todayCents: Long,
    val pending: Int,
    val paired: Boolean,
    val logoAt: Long,
    val businessName: String,
)
