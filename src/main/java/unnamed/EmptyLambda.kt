/*
 * Arity-one function objects whose invoke ignores its argument and returns null; the companion
 * holds eight shared instances that differ only in kind.
 */
package unnamed

import kotlin.jvm.internal.Lambda

// Shared instances that return null for any argument.
class EmptyLambda : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Stored for each instance but not read by invoke.
     */
    @JvmField val kind: Byte

    constructor(arity: Int, kind: Byte) : super(arity) {
        this.kind = kind
    }

    override fun invoke(p1: Any?): Any? = null

    companion object {
        /**
         * The field names do not follow the kind numbers: for example, KEY_THREE has kind 1 and
         * KEY_ONE has kind 4.
         */
        @JvmField val KEY_ZERO = EmptyLambda(1, 0)
        @JvmField val KEY_THREE = EmptyLambda(1, 1)
        @JvmField val KEY_FOUR = EmptyLambda(1, 2)
        @JvmField val KEY_FIVE = EmptyLambda(1, 3)
        @JvmField val KEY_ONE = EmptyLambda(1, 4)
        @JvmField val KEY_TWO = EmptyLambda(1, 5)
        @JvmField val KEY_SIX = EmptyLambda(1, 6)
        @JvmField val KEY_SEVEN = EmptyLambda(1, 7)
    }
}
