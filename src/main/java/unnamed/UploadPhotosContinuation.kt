@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.Iterator
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class UploadPhotosContinuation(
    private val outer: SyncRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var target: StockDao? = null
    var iterator: Iterator<*>? = null
    var first: Any? = null
    var second: Any? = null
    var result: Any? = null
    var continuationLabel = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit tells uploadPhotos it is resuming this frame, so it continues from
        // continuationLabel instead of starting over.
        continuationLabel = continuationLabel or Int.MIN_VALUE
        return outer.uploadPhotos(this)
    }
}
