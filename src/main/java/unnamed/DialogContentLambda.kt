/*
 * Picks one of three dialog bodies from a byte and binds a TwTextField in it to the shared text
 * state. Each field's change handler is a remembered TextSetterAction that gets the same text and
 * error states plus a fixed number for its branch. Whenever the error state is non-null, a red
 * Pill appears under the field.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Body of the small input dialogs: 0 = void-sale reason, 1 = password, any other kind = category name.
 * Shows a text field bound to [text] and, when set, the [errorMessage] below it.
 */
internal class DialogContentLambda {
    /**
     * Selects the branch in invoke; only the values 0 and 1 get their own layout.
     */
    private val kind: Byte
    
    private val text: MutableState<String>
    
    private val errorMessage: MutableState<String?>

    constructor(
        text: MutableState<String>,
        errorMessage: MutableState<String?>,
        kind: Byte,
    ) {
        this.kind = kind
        this.text = text
        this.errorMessage = errorMessage
    }

    @Composable
    operator fun invoke() {
        val kind = kind
        val text = text
        val errorMessage = errorMessage
        // Any value other than 0 or 1 falls through to the name field, so both 2 and -1 show
        // "Nombre".
        when (kind.toInt()) {
            0 -> Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
                Text(
                    text = localize("Los productos vuelven al inventario y la venta deja de contar en caja y reportes."),
                    color = AppColors.colorSlate,
                )
                // Reading text.value during composition subscribes this body, so a change to the
                // text recomposes the field with the new value.
                val value = text.value
                // An unkeyed remember keeps the first handler for as long as this branch stays
                // composed, even if other state objects are passed later.
                TwTextField(value = value, onValueChange = remember {
                    TextSetterAction(text, errorMessage, 4)
                }::invoke, label = localize("Motivo"))
                // Setting errorMessage to null hides the Pill on the next recomposition, and any
                // non-null text shows it.
                val error = errorMessage.value
                if (error != null) {
                    Pill(text = error, fg = AppColors.colorRed, bg = AppColors.colorRedSoft)
                }
            }
            1 -> Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
                val value = text.value
                TwTextField(value = value, onValueChange = remember {
                    TextSetterAction(text, errorMessage, 9)
                }::invoke, label = localize("Contraseña (mín. 8)"), visualTransformation = PasswordVisualTransformation())
                val error = errorMessage.value
                if (error != null) {
                    Pill(text = error, fg = AppColors.colorRed, bg = AppColors.colorRedSoft)
                }
            }
            else -> Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
                val value = text.value
                // This key list rebuilds the handler whenever either state object is replaced.
                TwTextField(value = value, onValueChange = remember(text, errorMessage) {
                    TextSetterAction(text, errorMessage, 10)
                }::invoke, label = localize("Nombre"))
                val error = errorMessage.value
                if (error != null) {
                    Pill(text = error, fg = AppColors.colorRed, bg = AppColors.colorRedSoft)
                }
            }
        }
    }
}
