@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.valratra.posinvent.sync.SyncWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SyncWorkerContinuation(
    val syncWorker: SyncWorker,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var tag: String? = null
    var input: Any? = null

    var resumeLabel: Int = 0

    public override fun invokeSuspend(outcome: Result<Any?>): Any? {
        input = outcome
        // The sign bit marks this doWork call as a resumption; the lower bits keep the state
        // number.
        resumeLabel = resumeLabel or Int.MIN_VALUE
        return syncWorker.doWork(this)
    }
}
