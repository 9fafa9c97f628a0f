@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation(owner: ProductRepository, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    val repository = owner

    var label: Int = 0

    var result: Any? = null

    var savedArg1: Any? = null

    var savedArg2: Any? = null

    var savedArg3: Any? = null

    var savedArg4: Any? = null

    override fun invokeSuspend(p1: Any?): Any? {
        this.result = p1
        // Setting the sign bit marks this as a resumption, so renameCategory continues from this
        // object's label and saved slots.
        this.label = this.label or Int.MIN_VALUE
        return this.repository.renameCategory(null, null, this)
    }
}
