@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [SalesService.closeRegister]. */
class ReceiptViewModelContinuation(
    @JvmField val owner: SalesService,
    impl: ContinuationImpl,
): ContinuationImpl(impl) {
    @JvmField
    var firstLong: Long = 0L

    @JvmField
    var secondLong: Long = 0L

    @JvmField
    var firstObject: Any? = null

    @JvmField
    var secondObject: Any? = null

    @JvmField
    var session: CashSessionEntity? = null

    @JvmField
    var saleItemDao: SaleItemDao_Impl? = null

    @JvmField
    var firstNullableLong: Long? = null

    @JvmField
    var secondNullableLong: Long? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var suspendFlags: Int = 0

    /**
     * Saves the resumed value and sets the top bit of suspendFlags, keeping its other bits. Then
     * it re-enters closeRegister with this object as its continuation.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.suspendFlags = suspendFlags or Integer.MIN_VALUE
        return owner.closeRegister(0L, null, this)
    }
}
