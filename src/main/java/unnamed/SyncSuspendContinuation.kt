@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SyncSuspendContinuation(
    val salesService: SalesService,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var items: Any? = null
    var key: Any? = null
    var cursor: Any? = null
    var current: Any? = null
    var previous: Any? = null
    var batch: Any? = null
    var pending: Any? = null
    var entry: Any? = null
    var iterator: Iterator<*>? = null
    var value: Any? = null
    var source: CartLine? = null
    var collected: Collection<*>? = null
    var startTime: Long = 0L
    var deadline: Long = 0L
    var elapsed: Long = 0L
    var retryDelay: Long = 0L
    var timeout: Long = 0L

    var suspendResult: Any? = null
    var stateLabel: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Holds the resumed value or failure for checkout to read.
        suspendResult = result
        // Setting the sign bit marks this call to checkout as a resumption, while the lower bits
        // keep the state number to continue from.
        stateLabel = stateLabel or Int.MIN_VALUE
        return salesService.checkout(null, 0L, null, 0L, null, this)
    }
}
