package unnamed

/**
 * As a data class, these three values compare equal together.
 */
data class Filters(val query: String, val categoryId: String?, val onlyLow: Boolean) {
    companion object {
        /** Java's `copy$default`: a set bit in [mask] (1 query, 2 categoryId, 4 onlyLow) keeps that value of [f]. */
        @JvmStatic
        fun copyWithDefaults(f: Filters, query: String?, categoryId: String?, onlyLow: Boolean, mask: Int): Filters =
            f.copy(if (mask and 1 != 0) f.query else query!!, if (mask and 2 != 0) f.categoryId else categoryId, if (mask and 4 != 0) f.onlyLow else onlyLow)
    }
}
