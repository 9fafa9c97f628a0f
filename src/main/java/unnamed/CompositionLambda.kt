/*
 * Renders either the cash closing dialog or a category screen button, or voids a sale, depending
 * on which constructor built the instance. The first argument of each construction goes into
 * payload and the second into callback; later arguments fill textState, errorState and noteState
 * in an order that depends on the constructor. Content branches on mode and casts each slot back
 * to the type that branch expects. invoke always reads the slots in the mode 2 layout, and Content
 * reads them in the layout for its branch, so they succeed only on an instance whose slots hold
 * matching types; otherwise the casts throw ClassCastException.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the cash closing dialog and of a categories screen button, plus the callback
 * that voids a sale; [mode] selects which of them this instance is.
 */
class CompositionLambda(
    private val payload: Any?,
    private val callback: Any?,
    private val textState: MutableState<String>,
    private val errorState: Any?,
    private val noteState: Any?,
    private val mode: Byte,
) : (String, (String) -> Unit) -> Unit {

    /**
     * Mode 3 layout: scope goes in payload, repository in callback, input in the noteState slot
     * and errorState in its own slot. Content's else branch reads them back from exactly these
     * slots.
     */
    constructor(
        scope: CoroutineScope,
        repository: ProductRepository,
        input: CategoryWithCount,
        textState: MutableState<String>,
        errorState: MutableState<String?>,
    ) : this(scope, repository, textState, errorState, input, 3.toByte())

    /**
     * Mode 2 layout: sale is stored in the errorState slot, onDone in the noteState slot and the
     * dialog's open flag in the textState slot; invoke casts them back from exactly these slots.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        scope: CoroutineScope,
        salesService: SalesService,
        sale: Sale,
        onDone: () -> Unit,
        dialogOpen: MutableState<Boolean>,
    ) : this(scope, salesService, dialogOpen as MutableState<String>, sale, onDone, 2.toByte())

    /**
     * Implementing the (String, (String) -> Unit) -> Unit function type lets this instance be
     * passed directly wherever a reason-plus-result callback is expected.
     */
    override fun invoke(reason: String, onResult: (String) -> Unit) {
        // payload holds the coroutine scope in mode 2, in the same slot mode 3 uses.
        val scope = payload as CoroutineScope
        @Suppress("UNCHECKED_CAST")
        val salesService = callback as SalesService
        @Suppress("UNCHECKED_CAST")
        val sale = errorState as Sale
        @Suppress("UNCHECKED_CAST")
        val onDone = noteState as () -> Unit
        @Suppress("UNCHECKED_CAST")
        val dialogOpen = textState as MutableState<Boolean>
        // The coroutine gets reason, onResult and the open flag, so the result is reported
        // asynchronously, after invoke has returned.
        scope.launch(block = VoidSaleCoroutine(salesService, sale, reason, onDone, onResult, dialogOpen))
    }

    /**
     * Only bytes 0 and 1 have their own branches; every other mode value, including 3, falls
     * through to the red category button.
     */
    @Composable
    fun Content() {
        when (mode) {
            0.toByte() -> {
                // In modes 0 and 1, payload holds the counted amount in cents, which may be null;
                // mode 0 hands it to the click handler unchecked.
                val countedCents = payload as Long?
                @Suppress("UNCHECKED_CAST")
                val onConfirm = callback as (Long, String, (String) -> Unit) -> Unit
                @Suppress("UNCHECKED_CAST")
                val errorState = errorState as MutableState<String?>
                @Suppress("UNCHECKED_CAST")
                val noteState = noteState as MutableState<String>
                // Keyed on countedCents and onConfirm only, so new textState, errorState or noteState
                // objects do not rebuild the handler.
                val onClick = remember(countedCents, onConfirm) {
                    // The leading 0 picks the handler's variant, as 3 does for the category button
                    // below; the handler gets all three states along with the amount and
                    // onConfirm.
                    ButtonClickHandler(0, textState, errorState, countedCents, onConfirm, noteState)
                }
                val containerColor = AppColors.colorOnPrimaryContainer
                val colors = ButtonDefaults.buttonColors(containerColor = containerColor)
                val shape = RoundedCornerShape(14.dp)
                // The label is a shared lambda cast to the RowScope content type that Button
                // requires.
                Button(onClick = onClick, shape = shape, colors = colors,
                    content = uncheckedCast<@Composable RowScope.() -> Unit>(ComposeLambdas.closeRegisterLabel))
            }
            1.toByte() -> {
                // In mode 1 the callback slot holds the expected amount as a MutableLongState
                // rather than a function.
                val countedCents = payload as Long?
                @Suppress("UNCHECKED_CAST")
                val expectedCents = callback as MutableLongState
                @Suppress("UNCHECKED_CAST")
                val errorState = errorState as MutableState<String?>
                @Suppress("UNCHECKED_CAST")
                val noteState = noteState as MutableState<String>
                val arrangement = Arrangement.spacedBy(12.dp)
                Column(
                    verticalArrangement = arrangement,
                    horizontalAlignment = Alignment.Start
                ) {
                    // expectedCents.longValue is read during composition, so a change to that
                    // state recomposes the text.
                    Text(
                        text = localizeFormat("Efectivo esperado: %s", MoneyFormat.formatMoney(expectedCents.longValue)),
                        color = AppColors.colorNavy,
                    )
                    val countedText = textState.value
                    // remember has no keys here, so the setter keeps the first textState and
                    // errorState it captured even if later recompositions pass new state objects.
                    val onCountedChange = remember { TextSetterAction(textState, errorState, 0.toByte()) }
                    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                    // onCountedChange::invoke is a bound reference, so edits go through the
                    // remembered setter, which also receives errorState.
                    TwTextField(value = countedText, onValueChange = onCountedChange::invoke, label = localize("Efectivo contado ($)"),
                        keyboardOptions = keyboardOptions)
                    // Difference between the counted cash and the expected amount
                    if (countedCents != null && textState.value.isNotBlank()) {
                        // With countedCents 1500 and expectedCents 1200, delta is 300 and the "Sobran"
                        // pill shows 300. A negative delta is negated so "Faltan" always shows a
                        // positive amount.
                        val delta = countedCents - expectedCents.longValue
                        when {
                            // A delta of exactly zero cents is the only case that shows the green
                            // balanced pill.
                            delta == 0L -> Messages.Pill(text = Messages.localize("La caja cuadra"),
                                fg = AppColors.colorGreen, bg = AppColors.colorGreenSoft)
                            delta > 0L -> Messages.Pill(
                                localizeFormat("Sobran %s", MoneyFormat.formatMoney(delta)),
                                fg = AppColors.colorAmber, bg = AppColors.colorAmberSoft)
                            else -> Messages.Pill(
                                localizeFormat("Faltan %s", MoneyFormat.formatMoney(-delta)),
                                fg = AppColors.colorRed, bg = AppColors.colorRedSoft)
                        }
                    }
                    val noteText = noteState.value
                    // Like the counted-cash setter, this handler has no remember keys and stays
                    // bound to the first noteState.
                    val onNoteChange = remember { KeyChangeHandler(noteState, 0.toByte()) }
                    TwTextField(value = noteText, onValueChange = onNoteChange::invoke, label = localize("Nota (opcional)"))
                    val errorText = errorState.value
                    // The error pill shows whenever errorState is non-null, including an empty
                    // string, and disappears only when it is set back to null.
                    if (errorText != null) {
                        Messages.Pill(text = errorText, fg = AppColors.colorRed, bg = AppColors.colorRedSoft)
                    }
                }
            }
            else -> {
                // The else branch expects the mode 3 layout set up by the first secondary
                // constructor.
                val scope = payload as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val repository = callback as ProductRepository
                @Suppress("UNCHECKED_CAST")
                val input = noteState as CategoryWithCount
                @Suppress("UNCHECKED_CAST")
                val error = errorState as MutableState<String?>
                // The error state is left out of the keys, so swapping only that object keeps the
                // old handler and its old error state.
                val onClick = remember(scope, repository, input, textState) {
                    ButtonClickHandler(3, textState, error, scope, repository, input)
                }
                val containerColor = AppColors.colorRed
                val colors = ButtonDefaults.buttonColors(containerColor = containerColor)
                val shape = RoundedCornerShape(14.dp)
                Button(onClick = onClick, shape = shape, colors = colors,
                    content = uncheckedCast<@Composable RowScope.() -> Unit>(ComposeLambdaHolder.saveLabel))
            }
        }
    }
}
