/*
 * Shows the receipt-printer settings and their dialogs, and starts a receipt print; the file
 * shares the PosComposables JVM class. PrinterSettings collects the settings revision and then
 * reads the plain preferences, so each saved change recomposes it with fresh values. Its
 * remembered states tie the parts together: status feeds the message pill, printing disables the
 * test-print button, and showPicker and showPreview open PickPrinterDialog and
 * ticketPreviewDialog. Picking a printer runs through the permission launcher and the picker's
 * onSelect, both of which get status and showPicker. printReceipt marks busy and shows a message
 * at once, then hands the print to a coroutine.
 */
@file:JvmName("PosComposables")
@file:JvmMultifileClass

package unnamed

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Print
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Ajustes → impresora de tickets: la impresora elegida ([PickPrinterDialog]), el ancho del papel,
 * los interruptores de impresión automática y logo, la vista previa y la página de prueba.
 */
@Composable
fun PrinterSettings(settings: SettingsStore, printer: BluetoothPrinter) {
    // Every saved change bumps the revision, so the preferences below are read again.
    settings.revisionState.collectAsState().value
    // Tied to this composition; the test-print action launches its work in it.
    val scope = rememberCoroutineScope()
    // Null hides the message pill; otherwise it holds a message and an error flag.
    val status = remember { mutableStateOf<Pair<String, Boolean>?>(null) }
    // True while a test print runs; it disables the test-print button.
    val printing = remember { mutableStateOf(false) }
    val showPicker = remember { mutableStateOf(false) }
    val showPreview = remember { mutableStateOf(false) }
    // The permission result (granted or not) goes to a callback that holds showPicker and status;
    // it is remembered, so the launcher keeps the same callback across recompositions.
    @Suppress("UNCHECKED_CAST")
    val permission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        remember { TextSetterAction(showPicker, status, 2) } as (Boolean) -> Unit,
    )
    // The preferences are not observed themselves; the revision collected above is what triggers a
    // fresh read.
    val prefs = settings.prefs
    // Defaults to 58 when unset; the chips below compare against it, and the preview uses it.
    val paperWidth = prefs.getInt("paper_width", 58)
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            iconBadge(Icons.Filled.Print, AppColors.colorOnPrimaryContainer, AppColors.colorTealSoft)
            Spacer(Modifier.width(12.dp))
            // With no stored printer name the title reads "Sin impresora".
            TitledText(prefs.getString("printer_name", null) ?: localize("Sin impresora"), localize("Térmica Bluetooth, comandos ESC/POS"))
        }
        // Made once and remembered with the printer, the permission launcher, status and
        // showPicker.
        OutlinedButton(
            onClick = remember { ActivityAction(printer, permission, status, showPicker) },
            shape = RoundedCornerShape(14.dp),
        ) { ContentSlot(settings, 0).invoke(this, currentComposer, 0) }
        labeledSection(localize("ANCHO DEL PAPEL")) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (width in listOf(58, 80)) {
                    // A chip is selected only when the stored width equals its value, so a stored
                    // width other than 58 or 80 selects neither; the save action is made on each
                    // click.
                    FilterChip(paperWidth == width, { IntSetAction(settings, width).invoke() }, { Text("$width mm") })
                }
            }
        }
        // Automatic printing is off until it is set.
        switchRow(localize("Imprimir al terminar cada venta"), prefs.getBoolean("auto_print", false), remember { SettingsUpdater(settings, 0) })
        // Logo printing is on until it is turned off.
        switchRow(localize("Imprimir el logo del negocio"), prefs.getBoolean("print_logo", true), remember { SettingsUpdater(settings, 1) })
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton({ showPreview.value = true }, shape = RoundedCornerShape(14.dp)) {
                ScreenComposableLambdas.lambda1.invoke(this, currentComposer, 0)
            }
            // The test print is remembered with the scope, printing, status and printer, and can
            // be started only while printing is false.
            OutlinedButton(
                remember { ActivityAction(scope, printing, status, printer) },
                enabled = !printing.value,
                shape = RoundedCornerShape(14.dp),
            ) { ScreenComposableLambdas.lambda2.invoke(this, currentComposer, 0) }
        }
        // The second value marks an error.
        status.value?.let { (message, isError) ->
            Pill(
                message,
                if (isError) AppColors.colorGreen else AppColors.colorPrimary,
                if (isError) AppColors.colorMutedText else AppColors.colorGreenSoft,
            )
        }
    }
    // Drawn outside the Column, so it is a separate dialog; dismissing it clears showPicker, and
    // the selection handler gets settings, showPicker and status.
    if (showPicker.value) {
        PickPrinterDialog(printer, { showPicker.value = false }, remember { LazyListBuilder(settings, showPicker, status, 2) })
    }
    if (showPreview.value) {
        // buildReceipt runs on each composition while the preview is open.
        ticketPreviewDialog(printer.buildReceipt(), paperWidth) { showPreview.value = false }
    }
}

/** Impresoras emparejadas ([PrinterDialogContent] 0), primero las que parecen impresoras. */
@Composable
fun PickPrinterDialog(printer: BluetoothPrinter, onDismiss: () -> Unit, onSelect: (PairedPrinter) -> Any?) {
    // Passed on to the dialog content together with onSelect.
    val context = LocalContext.current
    // "Actualizar lista" counts up, which reads the paired devices again.
    val refresh = remember { mutableStateOf(0) }
    // Keyed on the refresh count, so the paired list is read only on first show and after
    // "Actualizar lista". Without the connect permission the list is empty, and pairedPrinters is
    // not called.
    val devices = remember(refresh.value) {
        if (printer.lacksConnectPermission()) emptyList() else printer.pairedPrinters()
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { PasswordFieldLambda(refresh, 2).invoke(currentComposer, 0) },
        dismissButton = { DialogButton(onDismiss, 1).invoke(currentComposer, 0) },
        title = { Text(localize("Impresora de tickets")) },
        text = { PrinterDialogContent(printer, devices, context, onSelect, 0).invoke(currentComposer, 0) },
    )
}

/** El ticket [data] como sale en papel de [printerWidth] mm. */
@Composable
fun ticketPreviewDialog(data: TicketData, printerWidth: Int, onDismiss: () -> Unit) {
    // Only a confirm button is given, and it calls onDismiss too, as does a tap outside.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { DialogButton(onDismiss, 2).invoke(currentComposer, 0) },
        title = { PreviewLambda(printerWidth, 1).invoke(currentComposer, 0) },
        text = { TicketPreview(data, printerWidth) },
    )
}

/** [text] with a switch at the end showing [checked]. */
@Composable
fun switchRow(text: String, checked: Boolean, onChange: (Boolean) -> Any?) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f gives the text the free width and pushes the switch to the end.
        Text(text, Modifier.weight(1f), color = AppColors.colorDeepTeal)
        // Each toggle passes the new value to onChange, and its return value is ignored.
        Switch(checked, { onChange(it) })
    }
}

/**
 * "Imprimir" of a sale: [ActionCoroutine] 3 prints [current] and leaves the outcome in
 * [messageState]; [isBusy] is true meanwhile.
 */
fun printReceipt(
    settings: SettingsStore,
    current: SaleWithItems?,
    isBusy: MutableState<Boolean>,
    scope: CoroutineScope,
    dialogState: MutableState<Pair<String, Boolean>?>,
    messageState: MutableState<Pair<String, Boolean>?>,
    printer: BluetoothPrinter,
) {
    // Both are set before the launch, so the busy state and the "Imprimiendo…" message show at
    // once, while the print itself runs later.
    isBusy.value = true
    messageState.value = localize("Imprimiendo…") to false
    // launch returns at once; ActionCoroutine receives messageState and isBusy to report the
    // outcome and end the busy state.
    scope.launch { ActionCoroutine(3, printer, current, messageState, isBusy).run() }
}
