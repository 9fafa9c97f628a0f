@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StateMachineContinuation(
    private val owner: ProductRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var firstArg: Any? = null
    var secondArg: Any? = null
    var resultOfHash: Any? = null
    var verifyResult: Any? = null
    var resultOfVerify: Int = 0

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        // Saves the resumed value and re-enters attachPhoto. The null arguments are ignored on
        // resumption because its state lives in this continuation.
        this.verifyResult = p1.value
        // Marks the call as a resumption for attachPhoto's state machine
        this.resultOfVerify = this.resultOfVerify or Integer.MIN_VALUE
        return owner.attachPhoto(null, null, this)
    }
}
