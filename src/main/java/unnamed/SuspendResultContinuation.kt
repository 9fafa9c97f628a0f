@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendResultContinuation(
    private val owner: SyncRepository,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    private var result: Result<Any?>? = null
    private var label = 0

    /**
     * Stores the resumed result, sets the sign bit of label while keeping its lower bits, and
     * re-enters owner.save with this continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE

        val outcome = owner.save(this)
        // The suspend marker passes through as is. Any other value is wrapped as a successful
        // Result.
        return if (outcome === COROUTINE_SUSPENDED) outcome else Result.success(outcome)
    }
}
