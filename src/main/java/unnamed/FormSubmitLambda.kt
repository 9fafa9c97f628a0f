/*
 * Packs a form submission into a no-argument callback that reads five text states at call time and
 * hands their current values onward. The kind byte is fixed by whichever constructor built the
 * object, and it picks the path. Kinds 0 and 1 clear focus and then call register on a
 * LoginViewModel, while any other kind calls a six-argument handler with the values plus a
 * TextStateSetter around the extra state. handler and context are stored untyped and cast back in
 * invoke, so each must hold the type its constructor put there.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class FormSubmitLambda private constructor(
    val kind: Byte,
    val handler: Any,
    val context: Any,
    val nameState: MutableState<String>,
    val skuState: MutableState<String>,
    val barcodeState: MutableState<String>,
    val categoryState: MutableState<String>,
    val priceState: MutableState<String>,
) : () -> Unit {

    /**
     * Always yields kind 2, so invoke takes the handler branch, and the extra state is kept in
     * context.
     */
    constructor(
        handler: Function6<String, String, String, String, String, TextStateSetter, Unit>,
        nameState: MutableState<String>,
        skuState: MutableState<String>,
        barcodeState: MutableState<String>,
        categoryState: MutableState<String>,
        priceState: MutableState<String>,
        context: MutableState<String>,
    ) : this(2, handler, context, nameState, skuState, barcodeState, categoryState, priceState)

    /**
     * Callers pass 0 or 1 here for the register path, since the other branch expects handler to be
     * a Function6.
     */
    constructor(
        focus: FocusManager,
        viewModel: LoginViewModel,
        nameState: MutableState<String>,
        skuState: MutableState<String>,
        barcodeState: MutableState<String>,
        categoryState: MutableState<String>,
        priceState: MutableState<String>,
        kind: Byte,
    ) : this(kind, focus, viewModel, nameState, skuState, barcodeState, categoryState, priceState)

    /**
     * The states are read when invoked, not when constructed, so the latest typed text is what
     * gets submitted.
     */
    override fun invoke() {
        when (kind.toInt()) {
            0, 1 -> {
                val focus: FocusManager = handler as FocusManager
                val l: LoginViewModel = context as LoginViewModel
                focus.clearFocus()
                l.register(
                    nameState.value,
                    skuState.value,
                    barcodeState.value,
                    categoryState.value,
                    priceState.value,
                )
            }
            else -> @Suppress("UNCHECKED_CAST") this.handler.let { h ->
                (h as Function6<String, String, String, String, String, TextStateSetter, Unit>).invoke(
                    nameState.value,
                    skuState.value,
                    barcodeState.value,
                    categoryState.value,
                    priceState.value,
                    TextStateSetter(24.toByte(), context as MutableState<String>),
                )
            }
        }
    }
}
