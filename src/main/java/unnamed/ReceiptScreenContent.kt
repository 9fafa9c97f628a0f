/*
 * Draws a receipt screen inside a column. If the receipt is null it draws nothing. Otherwise it
 * shows a success badge with cash change for a new sale, a voided notice, a ticket preview, share
 * and print buttons, a confirm button, a status message and a void action. The Box scrolls
 * vertically, and the inner Column caps the width and centers the content. All shared state
 * belongs to the caller: isBusy disables printing while true, messageState drives the status pill,
 * and showDialog opens the void dialog. Printing receives isBusy, dialogState, messageState and
 * scope, and the dialog's confirm action is built from scope, salesService, sale, onVoided and
 * showDialog.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope

@Composable
fun ColumnScope.ReceiptScreenContent(
    receipt: SaleWithItems?,
    scope: CoroutineScope,
    salesService: SalesService,
    onVoided: () -> Unit,
    isNew: Boolean,
    onConfirm: () -> Unit,
    canVoid: Boolean,
    settings: SettingsStore,
    context: Context,
    printer: BluetoothPrinter,
    isBusy: MutableState<Boolean>,
    dialogState: MutableState<Pair<String, Boolean>?>,
    messageState: MutableState<Pair<String, Boolean>?>,
    showDialog: MutableState<Boolean>
) {
    // A null receipt returns before any content or scroll state is created, so the screen stays
    // empty until a receipt arrives.
    val current = receipt ?: return
    val sale = current.sale
    // Only the exact status string "VOIDED" counts as voided; every other value is treated as an
    // active sale.
    val isVoided = sale.status == "VOIDED"
    // The remembered scroll state keeps the scroll position across recompositions.
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        contentAlignment = Alignment.TopCenter,
    ) {
        // On a screen wider than 520dp the column stays 520dp wide and is centered by the Box's
        // TopCenter alignment.
        Column(
            modifier = Modifier
                .widthIn(max = 520.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The badge is shown only right after a sale is made, never for a voided one.
            if (isNew && !isVoided) {
                iconBadge(
                    icon = Icons.Filled.CheckCircle,
                    fg = AppColors.colorPrimary,
                    bg = AppColors.colorGreenSoft,
                    size = 72.dp,
                )
                // Change is shown only for cash sales with changeCents above zero, so a zero or
                // negative value hides the "Vuelto" line.
                if (sale.paymentMethod == "CASH" && sale.changeCents > 0) {
                    Text(localize("Vuelto"), color = AppColors.colorSecondaryText)
                    Text(
                        MoneyFormat.formatMoney(sale.changeCents),
                        color = AppColors.colorPrimary,
                        style = MaterialTheme.typography.displaySmall,
                    )
                }
            }

            if (isVoided) {
                // A null voidReason becomes an empty string, so the pill text then ends right
                // after the separator.
                Pill(
                    localizeFormat("VENTA ANULADA · %s", sale.voidReason.orEmpty()),
                    AppColors.colorGreen,
                    AppColors.colorMutedText,
                )
            }

            // The paper width comes from the "paper_width" preference and falls back to 58 when it
            // was never stored.
            TwCard(modifier = Modifier.fillMaxWidth(), padding = 20.dp) {
                TicketPreview(
                    buildTicketData(
                        settings = settings,
                        sale = sale,
                        current = current,
                    ),
                    settings.prefs.getInt("paper_width", 58),
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons use weight(1f), so they split the row width equally.
                OutlinedButton(
                    onClick = { shareReceipt(context, current, settings) },
                    modifier = Modifier.weight(1f).height(52.dp),
                    shape = RoundedCornerShape(16.dp),
                ) { Text(localize("Compartir")) }
                // The button is disabled while isBusy is true, so a second print cannot start from
                // here while one is running.
                OutlinedButton(
                    onClick = {
                        printReceipt(
                            settings,
                            current,
                            isBusy,
                            scope,
                            dialogState,
                            messageState,
                            printer,
                        )
                    },
                    modifier = Modifier.weight(1f).height(52.dp),
                    enabled = !isBusy.value,
                    shape = RoundedCornerShape(16.dp),
                ) {
                    Text(localize("Imprimir"))
                }
            }

            // Confirm depends only on isNew, so it still appears for a new sale that has been
            // voided.
            if (isNew) {
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.colorOnPrimaryContainer),
                ) { Text(localize("Confirmar y salir")) }
            }

            // The pair holds (text, isError), and each of the two colors is chosen by isError.
            messageState.value?.let { (message, isError) ->
                Pill(
                    message,
                    if (isError) AppColors.colorGreen else AppColors.colorPrimary,
                    if (isError) AppColors.colorMutedText else AppColors.colorGreenSoft,
                )
                // Only errors get a close button; a success message stays until messageState is
                // changed elsewhere.
                if (isError) {
                    TextButton(onClick = { messageState.value = null }) { Text(localize("Cerrar")) }
                }
            }

            // Voiding is offered only when the caller allows it and the sale is not already
            // voided.
            if (canVoid && !isVoided) {
                TextButton(onClick = { showDialog.value = true }) {
                    Text(localize("Anular"), color = AppColors.colorMutedText)
                }
            }
        }
    }

    // The dialog lives outside the scrolling Box and stays open until showDialog is set back to
    // false.
    if (showDialog.value) {
        VoidDialog(
            onDismiss = { showDialog.value = false },
            // On success the dialog closes and onVoided runs; an error stays in the dialog.
            onConfirm = CompositionLambda(scope, salesService, sale, onVoided, showDialog),
        )
    }
}
