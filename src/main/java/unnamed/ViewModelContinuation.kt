@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SyncRepositoryViewModelTwoContinuation(
    val owner: SyncRepository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var flags: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks a resumption, so pullAllTables continues its saved state.
        flags = flags or Int.MIN_VALUE
        return owner.pullAllTables(this)
    }
}
