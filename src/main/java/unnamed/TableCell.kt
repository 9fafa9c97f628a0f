package unnamed

/** Alineación de una línea del ticket; el ordinal es el n de ESC a n. */
enum class CellAlignment {
    Start, Center, End;

    companion object {
        @JvmField val CENTER = Center
    }
}

/** Una línea del ticket: texto, alineación, negrita y doble tamaño (media anchura). */
data class TableCell @JvmOverloads constructor(
    @JvmField val text: String,
    @JvmField val alignment: CellAlignment = CellAlignment.Start,
    @JvmField val bold: Boolean = false,
    @JvmField val wide: Boolean = false,
) {
    /**
     * The encoder's calls give only [text] and the default mask of the compiled call (the
     * arguments left out): 14 a plain line, 12 centred, 8 centred and bold, 2 bold and wide.
     */
    constructor(text: String, mask: Int) :
        this(text, if (mask == 12 || mask == 8) CellAlignment.Center else CellAlignment.Start, mask == 8 || mask == 2, mask == 2)
}
