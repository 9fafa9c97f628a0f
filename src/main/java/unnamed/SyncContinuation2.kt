@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SyncContinuation2(val owner: SyncRepository, completion: ContinuationImpl) :
    ContinuationImpl(completion) {
    // Valor guardado entre suspensiones por downloadPhotos.
    var savedState: Any? = null
    var result: Any? = null
    var label: Int = 0
    /**
     * Each resume stores the incoming result, sets the sign bit of label, and passes this object
     * back into downloadPhotos.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result;
        this.label = this.label or Integer.MIN_VALUE;
        return owner.downloadPhotos(this)
    }
}
