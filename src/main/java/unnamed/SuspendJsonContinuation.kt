@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

import org.json.JSONObject

// Continuation frame of SyncRepository.pullTable; keeps its values across suspension points.
class SuspendJsonContinuation(
    val owner: SyncRepository,
    caller: ContinuationImpl?,
) : ContinuationImpl(caller) {
    var text: String? = null
    var function: Function1<*, *>? = null
    var reference: FunctionReferenceImpl? = null
    var lambda: SuspendLambda? = null
    var json: JSONObject? = null
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var intValue: Int = 0
    var longValue: Long = 0L
    var result: Result<Any?> = Result.success(null)
    /**
     * label stores the point in pullTable where execution resumes.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit tells pullTable that this frame is resuming, so it should not start
        // a new call.
        label = label or Int.MIN_VALUE
        // The null arguments are not read on resume, because pullTable restores its values from
        // this frame's fields.
        return owner.pullTable(null, null, null, null, this)
    }
}
