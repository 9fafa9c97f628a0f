/*
 * Holds an id with a Long photoAt; equality and hashing compare both.
 */
package unnamed

data class PhotoRef(
    val id: String,
    val photoAt: Long,
)
