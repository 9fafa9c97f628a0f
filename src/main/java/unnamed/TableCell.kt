package unnamed

/** Alineación de una línea del ticket; el ordinal es el n de ESC a n. */
enum class CellAlignment { Start, Center, End }

/** Una línea del ticket: texto, alineación, negrita y doble tamaño (media anchura). */
data class TableCell @JvmOverloads constructor(
    @JvmField val text: String,
    @JvmField val alignment: CellAlignment = CellAlignment.Start,
    @JvmField val bold: Boolean = false,
    @JvmField val wide: Boolean = false,
)
