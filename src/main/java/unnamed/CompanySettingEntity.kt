package unnamed

data class CompanySettingEntity(
    val id: String,
    val value: String?,
    val updatedAt: Long,
    val deleted: Boolean,
    val pendingSync: Boolean
) {
    /**
     * Builds a new local setting that is not deleted and is still pending sync.
     */
    constructor(updatedAt: Long, id: String, value: String?) : this(id, value, updatedAt, false, true)

    override fun toString(): String =
        "SettingEntity(id=$id, value=$value, updatedAt=$updatedAt, deleted=$deleted, pendingSync=$pendingSync)"
}
