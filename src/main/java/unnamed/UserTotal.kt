package unnamed

/**
 * One row per user name, with a count and a summed amount in cents.
 */
data class UserTotal(
    val userName: String,
    val count: Int,
    val totalCents: Long,
)
