/*
 * Maps its kind byte to a query code and runs PendingSyncLambda with the input and start time
 * through Room's performSuspending on the sync database.
 */
package unnamed

import androidx.room.util.performSuspending

internal class PerformSuspendingLambda(
    private val kind: Byte,
    private val service: SyncRepository,
) {
    suspend operator fun invoke(input: String, startTime: Long) {
        // Each variant runs a different write inside the transaction
        val queryKind = when (kind.toInt()) {
            0 -> 6
            1 -> 7
            2 -> 8
            3 -> 3
            4 -> 2
            5 -> 1
            6 -> 4
            else -> 5
        }.toByte()
        performSuspending(
            service.syncDao.db,
            false,
            true,
            PendingSyncLambda(input, startTime, queryKind),
        )
    }
}
