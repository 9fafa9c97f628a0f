@file:JvmName("PosComposables")
@file:JvmMultifileClass

package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

/**
 * Route "receipt/{id}?new=": the ticket of [sale]; [isNew] after a checkout. Voiding ([canVoid])
 * runs [onVoided] (the sync) and goes back.
 */
@Composable
fun ReceiptScreen(
    sale: SaleWithItems?,
    settings: SettingsStore,
    salesService: SalesService,
    printer: BluetoothPrinter,
    canVoid: Boolean,
    isNew: Boolean,
    onDone: () -> Unit,
    onBack: () -> Unit,
    onVoided: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val isBusy = remember { mutableStateOf(false) }
    val dialogState = remember { mutableStateOf<Pair<String, Boolean>?>(null) }
    val messageState = remember { mutableStateOf<Pair<String, Boolean>?>(null) }
    val showDialog = remember { mutableStateOf(false) }
    // "Imprimir al terminar cada venta": the new sale's ticket prints once by itself.
    LaunchedEffect(sale?.sale?.id) {
        if (isNew && sale != null && settings.prefs.getBoolean("auto_print", false)) {
            printReceipt(settings, sale, isBusy, scope, dialogState, messageState, printer)
        }
    }
    TwScreen(localize(if (isNew) "Venta registrada" else "Ticket"), onBack) {
        Column {
            ReceiptScreenContent(
                sale, scope, salesService, { onVoided(); onBack() }, isNew, onDone, canVoid, settings, context,
                printer, isBusy, dialogState, messageState, showDialog,
            )
        }
    }
}

/** "¿Anular venta?": the reason field ([DialogContentLambda] 0) and "Anular" ([ButtonDialogLambda] 0). */
@Composable
fun VoidDialog(onDismiss: () -> Unit, onConfirm: (String, (String) -> Unit) -> Unit) {
    val reason = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { ButtonDialogLambda(onConfirm, reason, error, 0).invoke(currentComposer, 0) },
        dismissButton = { DialogButton(onDismiss, 4).invoke(currentComposer, 0) },
        title = { Text(localize("¿Anular venta?")) },
        text = { DialogContentLambda(reason, error, 0)() },
    )
}

/** The ticket as the printer lays it out at [paperWidth] mm, on screen. */
@Composable
fun TicketPreview(data: TicketData, paperWidth: Int = 58) {
    @Suppress("UNCHECKED_CAST")
    val rows = ReceiptEncoder.buildReceiptLines(data, paperWidth) as List<TableCell>
    TicketPreviewLambda(rows, if (paperWidth >= 80) 48 else 32, 0)()
}

/** "Compartir": the ticket as plain text through the chooser ([ActionLambda2] 4). */
fun shareReceipt(context: Context, sale: SaleWithItems, settings: SettingsStore) =
    ActionLambda2(context, sale, settings, 4).invoke()
