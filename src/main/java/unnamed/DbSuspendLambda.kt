/*
 * A suspendable one-argument lambda that runs one of several read queries against the sync DAO's
 * database through Room's performSuspending, choosing the query by kind. invoke builds a fresh
 * instance with create and starts it with a Unit result. The first pass through invokeSuspend sets
 * invoked, picks the query and launches the database call with this lambda as its continuation.
 * When that call finishes, the lambda is resumed and hands the query's value back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.experimental.and

class DbSuspendLambda(@JvmField val owner: SyncRepository, completion: Continuation<Any?>?, @JvmField val kind: Byte) :
    SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    // Set once the database call has been started; a later resume only hands back its result.
    @JvmField var invoked = false

    /**
     * Copies owner and kind into a new instance bound to completion, so each run has its own
     * invoked flag starting at false.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        DbSuspendLambda(owner, completion as Continuation<Any?>, kind)

    /**
     * A new instance is made per call, so one DbSuspendLambda can be invoked repeatedly without
     * sharing progress between runs.
     */
    override fun invoke(p1: Continuation<Any?>): Any? =
        (create(p1) as DbSuspendLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when {
            // On resume, getOrThrow rethrows a failure from the query; otherwise the query's value
            // becomes this lambda's result.
            invoked -> return result.getOrThrow()
            else -> {
                // If the lambda was started with a failure, it is rethrown here and no query runs.
                result.getOrThrow()
                invoked = true
                // Kinds 0 to 14 each map to one query; any other kind falls back to
                // QueryRunner(2).
                val query: (SQLiteConnection) -> Any? = when (kind) {
                    0.toByte() -> QueryDispatcher(29)
                    1.toByte() -> QueryRunner(16)
                    2.toByte() -> QueryRunner(7)
                    3.toByte() -> QueryRunner(6)
                    4.toByte() -> QueryRunner(19)
                    5.toByte() -> QueryRunner(1)
                    6.toByte() -> QueryRunner(4)
                    7.toByte() -> QueryRunner(3)
                    8.toByte() -> QueryRunner(8)
                    9.toByte() -> QueryRunner(17)
                    10.toByte() -> QueryRunner(14)
                    11.toByte() -> QueryRunner(12)
                    12.toByte() -> QueryRunner(5)
                    13.toByte() -> QueryRunner(10)
                    14.toByte() -> QueryRunner(0)
                    else -> QueryRunner(2)
                }
                // Read-only call outside a transaction; this lambda is resumed with its result.
                return (suspend {
                    // If the query completes without suspending,
                    // startCoroutineUninterceptedOrReturn returns its value directly; otherwise it
                    // returns the suspended marker and invokeSuspend is re-entered with the
                    // result.
                    performSuspending(owner.syncDao.db, true, false, query)
                }).startCoroutineUninterceptedOrReturn(this)
            }
        }
    }
}
