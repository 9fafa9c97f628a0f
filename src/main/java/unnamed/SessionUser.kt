/*
 * Holds a user's id, names and role; only ADMIN or INVENTORY count as management.
 */
package unnamed

data class SessionUser(
    val id: String,
    val username: String,
    val displayName: String,
    val role: String
) {
    @get:JvmName("hasManagementRole")
    val hasManagementRole: Boolean
        get() = role == "ADMIN" || role == "INVENTORY"
}
