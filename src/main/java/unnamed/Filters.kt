package unnamed

/**
 * As a data class, these three values compare equal together.
 */
private data class Filters(val query: String, val categoryId: String?, val onlyLow: Boolean)
