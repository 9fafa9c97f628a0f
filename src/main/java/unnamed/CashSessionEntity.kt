/*
 * Room row in table cash_sessions for a cash session: who opened it, the opening amount and time,
 * nullable close fields, and update, soft-delete and pending-sync flags.
 */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cash_sessions")
data class CashSessionEntity(
    @PrimaryKey @JvmField val id: String,
    @JvmField val userId: String,
    @JvmField val userName: String,
    @JvmField val openingCents: Long,
    @JvmField val openedAt: Long,
    @JvmField val closedAt: Long?,
    @JvmField val countedCents: Long?,
    @JvmField val expectedCents: Long?,
    @JvmField val note: String?,
    @JvmField val updatedAt: Long,
    @JvmField val deleted: Boolean,
    @JvmField val pendingSync: Boolean
)
