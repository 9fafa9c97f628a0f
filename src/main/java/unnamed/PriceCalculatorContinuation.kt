@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PriceCalculatorContinuation(
    private val outer: ProductRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var rate: Double = 0.0
    var result: Any? = null
    var continuationLabel = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumption, so adjustStock continues from continuationLabel.
        continuationLabel = continuationLabel or Int.MIN_VALUE
        // The null and zero arguments are not the call's inputs; on resume, state comes from this
        // object's fields.
        return outer.adjustStock(null, 0.0, null, null, this)
    }
}
