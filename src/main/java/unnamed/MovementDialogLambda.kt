/*
 * Renders one of two pieces of a stock movement dialog, chosen by the kind byte its constructor
 * sets: kind 0 is the confirm button and kind 1 is the form body. Both share the quantity, note,
 * type and error states, so text typed in the body is what the button's StockAdjustmentAction
 * reads when pressed. The function field is overloaded: for kind 0 it holds the three-argument
 * save action, and for kind 1 it holds a fallback error string. isEntry switches colors, labels
 * and whether the type selector appears.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

class MovementDialogLambda private constructor(
    val kind: Byte,
    val quantityState: MutableState<String>,
    val noteState: MutableState<String>,
    val typeState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
    // Acción de guardado (kind 0) o mensaje de error por defecto (kind 1).
    val function: Any?,
    val isEntry: Boolean,
) : @Composable () -> Unit {

    /** Botón de confirmación del diálogo. */
    constructor(
        quantityState: MutableState<String>,
        noteState: MutableState<String>,
        typeState: MutableState<Boolean>,
        errorState: MutableState<String?>,
        function: Function3<*, *, *, *>,
        isEntry: Boolean,
    ) : this(0, quantityState, noteState, typeState, errorState, function, isEntry)

    /** Contenido del diálogo; [fallbackError] se muestra si [errorState] está vacío. */
    constructor(
        isEntry: Boolean,
        quantityState: MutableState<String>,
        noteState: MutableState<String>,
        fallbackError: String?,
        typeState: MutableState<Boolean>,
        errorState: MutableState<String?>,
    ) : this(1, quantityState, noteState, typeState, errorState, fallbackError, isEntry)

    /**
     * The unchecked casts rely on function holding the type that its constructor stored there.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (kind.toInt()) {
            0 -> {
                // The action is rebuilt only when one of the listed keys changes, so
                // recompositions reuse the same click lambda.
                val onClick = remember(quantityState, isEntry, noteState, function, typeState) {
                    StockAdjustmentAction(
                        quantityState,
                        errorState,
                        typeState,
                        noteState,
                        function as Function3<*, *, *, *>,
                        isEntry,
                    ) as () -> Unit
                }
                Button(
                    onClick = onClick,
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (isEntry) AppColors.colorIncoming else AppColors.colorOutgoing,
                    ),
                    content = DialogButtonContents.confirmContent,
                )
            }
            else -> Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The selector bound to typeState is shown only when isEntry is false.
                if (!isEntry) {
                    SingleChoiceSegmentedButtonRow(
                        modifier = Modifier.fillMaxWidth(),
                        content = { ScreenContentLambda3(typeState, 1)(this, currentComposer, 0) },
                    )
                }
                // Quantity edits go through TextSetterAction, which also receives errorState. The
                // decimal keyboard and Next action move input on to the following field.
                TwTextField(
                    value = quantityState.value,
                    onValueChange = remember(quantityState) { TextSetterAction(quantityState, errorState, 3.toByte()) } as (String) -> Unit,
                    label = localize("Cantidad"),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Next,
                    ),
                )
                // The note field writes straight into its state with no validation. Its label asks
                // for a supplier or note on entries and a reason on exits.
                TwTextField(
                    value = noteState.value,
                    onValueChange = remember(noteState) { { text: String -> noteState.value = text } },
                    label = localize(if (isEntry) "Proveedor o nota (opcional)" else "Motivo (ej. merma, conteo)"),
                )
                // errorState takes precedence, and the fallback string shows only when errorState
                // is null. If both are null, no pill is drawn.
                val error: String? = errorState.value ?: function as String?
                if (error != null) {
                    Pill(error, AppColors.colorRed, AppColors.colorRedSoft)
                }
            }
        }
    }
}
