package unnamed

import androidx.compose.runtime.MutableState

/** Guarda en [state] el valor recibido (un mensaje, o null); [kind] solo distingue el sitio de la llamada. */
class TextStateSetter(private val state: MutableState<*>, val kind: Byte) : (Any?) -> Unit {
    constructor(kind: Byte, state: MutableState<*>) : this(state, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
