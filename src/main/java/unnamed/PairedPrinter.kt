package unnamed

/** Name and address of a paired printer. */
data class PairedPrinter(@JvmField val name: String, @JvmField val address: String)
