package unnamed

/** Name and address of a paired printer. */
data class PairedPrinter(val name: String, val address: String)
