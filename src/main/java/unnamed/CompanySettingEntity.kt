/*
 * Holds one setting row with deletion and sync flags, also reachable as SettingEntity.
 */
package unnamed

data class CompanySettingEntity(
    @JvmField val id: String,
    @JvmField val value: String?,
    @JvmField val updatedAt: Long,
    @JvmField val deleted: Boolean,
    @JvmField val pendingSync: Boolean
) {
    /**
     * Builds a live row awaiting sync: deleted false, pendingSync true.
     */
    constructor(updatedAt: Long, id: String, value: String?) : this(id, value, updatedAt, false, true)

    override fun toString(): String =
        "SettingEntity(id=$id, value=$value, updatedAt=$updatedAt, deleted=$deleted, pendingSync=$pendingSync)"
}

typealias SettingEntity = CompanySettingEntity
