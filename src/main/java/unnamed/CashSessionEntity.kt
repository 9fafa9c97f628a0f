package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Money values are whole cents held in Long, which avoids floating-point rounding.
 */
@Entity(tableName = "cash_sessions")
data class CashSessionEntity(
    @PrimaryKey val id: String,
    val userId: String,
    val userName: String,
    val openingCents: Long,
    val openedAt: Long,
    val closedAt: Long?,
    val countedCents: Long?,
    val expectedCents: Long?,
    val note: String?,
    val updatedAt: Long,
    val deleted: Boolean,
    val pendingSync: Boolean
)
