package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation for the [performFullSync] state machine: carries call state and resumes [performFullSync]. */
@Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class SyncContinuation(
    val owner: SalesService,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var session: SessionUser? = null
    var timestamp: Long = 0L
    var result: Any? = null
    var resultState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the top bit with Int.MIN_VALUE marks the state as resumed while keeping the
        // lower bits.
        this.resultState = this.resultState or Int.MIN_VALUE
        // Passes null and 0L; the call state travels in this continuation's fields.
        return owner.performFullSync(null, 0L, this as Continuation<String?>)
    }
}
