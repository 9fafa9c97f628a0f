/*
 * Pairs a user name with a count and a total in cents.
 */
package unnamed

data class UserTotal(
    @JvmField val userName: String,
    @JvmField val count: Int,
    @JvmField val totalCents: Long,
)
