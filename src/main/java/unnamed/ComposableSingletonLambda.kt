/*
 * Renders one of a fixed set of small composable contents, chosen by a byte index. The instance is
 * a Function3: `invoke` receives the lambda's scope argument, a Composer and an Int of changed
 * flags, and passes all three to `content`. `content` ignores the scope and branches on `index`,
 * emitting plain text, icon-plus-text pairs, or small Column and Row blocks. Indices 21 to 28 call
 * private composable helpers, while the other cases build their UI inline. Because `index` is a
 * `val`, a given instance emits the same content every time it is invoked.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.filled.QrCode2
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable content lambdas of several screens, selected by [index].
 * Invoked with the lambda's scope, the [Composer] and the changed flags.
 */
class ComposableSingletonLambda(
    @JvmField val index: Byte,
) : Function3<Any?, Any?, Any?, Any?> {

            /**
             * Called only from index 21 of `content`.
             */
            @Composable
        private fun renderNewSaleTitle() {
            Text(text = Messages.localize("Nueva venta"))
        }

            @Composable
        private fun renderCheckPrinterText() {
            Text(text = Messages.localize("Revisar impresora"))
        }

            /**
             * Emits an icon, a spacer and a text with no enclosing Row, so the caller's layout
             * scope decides whether they sit side by side or stack. The icon and the label share
             * the `colorPrimary` tint. Reached by index 23.
             */
            @Composable
        private fun renderVoidSaleRow() {
            Icon(
                Icons.Filled.Block,
                contentDescription = null,
                tint = AppColors.colorPrimary,
            )
            // Leaves a 6 dp gap between the icon and its label.
            Spacer(Modifier.width(6.dp))
            Text(
                Messages.localize("Anular venta"),
                color = AppColors.colorPrimary,
            )
        }

            @Composable
        private fun renderVoidButton() {
            Text(Messages.localize("Anular"))
        }

            /**
             * Reached by index 25. It shows the same label as the inline cases 4, 16 and 18, and
             * also as index 28's helper.
             */
            @Composable
        private fun renderCancelDialogButton() {
            Text(Messages.localize("Cancelar"))
        }

            @Composable
        private fun renderSaveButton() {
            Text(Messages.localize("Guardar"))
        }

            /**
             * Reached by index 28. It shows the same label as `renderCancelDialogButton`.
             */
            @Composable
        private fun renderCancelSettingsButton() {
            Text(Messages.localize("Cancelar"))
        }

    /**
     * The argument is the scope passed through `invoke` and is never read. `index` is widened to
     * Int so each branch compares against an Int literal, and it is read every time the lambda
     * runs.
     */
    private val content: @Composable (Any?) -> Unit = { _ ->
        when (index.toInt()) {
            // Empty-day message, padded 8 dp and drawn in the secondary text colour.
            0 -> {
                val text = Messages.localize("No hay ventas este día.")
                Text(
                    text = text,
                    modifier = Modifier.padding(8.dp),
                    color = AppColors.colorSecondaryText,
                )
            }
            1 -> {
                // Stacks a titleLarge heading above a secondary-coloured explanation,
                // start-aligned and top-arranged, inside 20 dp of padding on every side.
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier.padding(20.dp),
                ) {
                    Text(
                        text = Messages.localize("No hay caja abierta"),
                        style = MaterialTheme.typography.titleLarge,
                        color = AppColors.colorDeepTeal,
                    )
                    Text(
                        text = Messages.localize("Se abre desde Vender, al iniciar el turno."),
                        color = AppColors.colorSecondaryText,
                    )
                }
            }
            // Section label in labelSmall style with muted colour and 8 dp of top padding only.
            2 -> {
                Text(
                    text = Messages.localize("TURNOS ANTERIORES"),
                    style = MaterialTheme.typography.labelSmall,
                    color = AppColors.colorMutedText,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
            3 -> {
                Text(Messages.localize("Cerrar caja"))
            }
            4 -> {
                Text(Messages.localize("Cancelar"))
            }
            5 -> {
                Text(Messages.localize("Ya cambié mi contraseña"))
            }
            6 -> {
                Text(
                    text = Messages.localize("Registrar mi negocio"),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            // Indices 7, 8 and 11 put a 6 dp spacer between icon and text. Indices 19, 20 and the
            // fallback branch use 8 dp instead.
            7 -> {
                Icon(
                    Icons.Filled.Visibility,
                    contentDescription = null,
                )
                Spacer(Modifier.width(6.dp))
                Text(Messages.localize("Vista previa"))
            }
            8 -> {
                Icon(
                    Icons.Filled.Print,
                    contentDescription = null,
                )
                Spacer(Modifier.width(6.dp))
                Text(Messages.localize("Prueba"))
            }
            9 -> {
                Text(Messages.localize("Actualizar lista"))
            }
            10 -> {
                Text(Messages.localize("Cerrar"))
            }
            11 -> {
                Icon(
                    Icons.Filled.Bluetooth,
                    contentDescription = null,
                )
                Spacer(Modifier.width(6.dp))
                Text(Messages.localize("Emparejar en Bluetooth de Android"))
            }
            12 -> {
                Text(Messages.localize("Cerrar"))
            }
            13 -> {
                // Centres the icon and label vertically. It pads 4 dp at the start and 8 dp at the
                // top, and shrinks the icon to 18 dp.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                ) {
                    Icon(
                        Icons.Filled.History,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = AppColors.colorMutedText,
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = Messages.localize("MOVIMIENTOS"),
                        style = MaterialTheme.typography.labelSmall,
                        color = AppColors.colorMutedText,
                    )
                }
            }
            14 -> {
                // The 4 dp start padding matches the start padding of the row emitted by index 13.
                Text(
                    text = Messages.localize("Todavía no hay movimientos."),
                    color = AppColors.colorSecondaryText,
                    modifier = Modifier.padding(start = 4.dp),
                )
            }
            15 -> {
                Text(Messages.localize("Eliminar"))
            }
            16 -> {
                Text(Messages.localize("Cancelar"))
            }
            17 -> {
                Text(Messages.localize("Registrar"))
            }
            18 -> {
                Text(Messages.localize("Cancelar"))
            }
            19 -> {
                Icon(
                    Icons.Filled.Share,
                    contentDescription = null,
                )
                Spacer(Modifier.width(8.dp))
                Text(Messages.localize("Compartir"))
            }
            20 -> {
                Icon(
                    Icons.Filled.Print,
                    contentDescription = null,
                )
                Spacer(Modifier.width(8.dp))
                Text(Messages.localize("Imprimir"))
            }
            21 -> renderNewSaleTitle()
            22 -> renderCheckPrinterText()
            23 -> renderVoidSaleRow()
            24 -> renderVoidButton()
            25 -> renderCancelDialogButton()
            // Index 26 emits nothing, so any slot given this instance stays empty.
            26 -> Unit
            27 -> renderSaveButton()
            28 -> renderCancelSettingsButton()
            else -> {
                // Every index not matched above lands here. That covers 29 to 127 and every
                // negative byte, so both index 29 and index -1 render this QR row.
                Icon(
                    Icons.Filled.QrCode2,
                    contentDescription = null,
                )
                Spacer(Modifier.width(8.dp))
                Text(Messages.localize("Vincular otro teléfono con QR"))
            }
        }
    }

    // A composable lambda with one argument is called with that argument, the Composer and the changed flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // `p2` and `p3` are cast to Composer and Int before `content` runs, so arguments of any
        // other type throw ClassCastException at this line. `p1` is forwarded unchanged as the
        // ignored scope argument.
        uncheckedCast<(Any?, Composer, Int) -> Unit>(content)(p1, p2 as Composer, p3 as Int)
        // The result of `content` is discarded, and Unit is returned to satisfy Function3's `Any?`
        // return type.
        return Unit
    }
}
