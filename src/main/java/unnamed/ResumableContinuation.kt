@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl is internal to the Kotlin standard library.
class ResumableContinuation(
    @JvmField val owner: SyncRepository,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    @JvmField
    var savedFirst: Any? = null
    @JvmField
    var savedSecond: Any? = null
    @JvmField
    var result: Result<Any?>? = null
    @JvmField
    var label: Int = 0
    public override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // Setting the sign bit marks this continuation as resumed, so resumePending can tell a
        // resume apart from a first call.
        label = this.label or Int.MIN_VALUE
        return owner.resumePending(this)
    }
}
