/*
 * A no-argument callback that picks one of several UI actions by its kind byte, casting its
 * untyped target and argument to the types that branch needs. Branches navigate, forward a picked
 * value, close dialogs, start a barcode scan or a coroutine, update the product form, or unlink
 * the device by clearing stored settings and sync state. A target or argument of the wrong type
 * throws ClassCastException only when the callback is invoked.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClickAction(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Byte,
) : (() -> Unit) {
    override fun invoke() {
        // Any kind outside 0 to 8 falls into the else branch, which unlinks the device.
        when (kind.toInt()) {
            0 -> {
                // Editar solo abre el formulario con los datos del producto.
                val nav = target as NavHostController
                val pid = argument as String
                // The barcode parameter is left empty, so the edit route gets only the product id.
                nav.navigate("inventory/edit?id=$pid&barcode=")
            }
            1 -> {
                val navigate = target as (String) -> Unit
                val module = argument as ModuleItem
                navigate(module.route)
            }
            2 -> {
                val onPick = target as (String) -> Unit
                val value = argument as String
                onPick(value)
            }
            3 -> {
                val onPick = target as (PairedPrinter) -> Unit
                val connectionType = argument as PairedPrinter
                onPick(connectionType)
            }
            4 -> {
                val onYes = target as () -> Unit
                val confirmState = argument as MutableState<DialogMode>
                // The dialog is set to NONE before onYes runs, so if onYes opens another dialog,
                // that new mode is not overwritten.
                confirmState.value = DialogMode.NONE
                onYes()
            }
            5 -> {
                val controller = target as SalesViewModel
                val receiptState = argument as MutableState<DialogMode>
                // The dialog is closed before the completed sale id is cleared.
                receiptState.value = DialogMode.NONE
                controller.completedSaleIdState.value = null
            }
            6 -> {
                val context = target as Context
                val viewModel = argument as ProductEditViewModel
                @Suppress("UNCHECKED_CAST")
                scanBarcode(context, StringEventForwarder(viewModel, 0.toByte()) as (String) -> Unit, ToastShower(context, 3.toByte()))
            }
            7 -> {
                val viewModel = target as ProductEditViewModel
                val category = argument as CategoryEntity
                @Suppress("UNCHECKED_CAST")
                viewModel.update(DispatchLambda(category, 2.toByte()) as ProductForm.() -> ProductForm)
            }
            8 -> {
                val scope = target as CoroutineScope
                val state = argument as LogoRepository
                // The launch returns at once, and the LogoRepository work runs later in the
                // coroutine body.
                scope.launch(block = ActionSuspendLambda(2, state))
            }
            else -> {
                val repo = target as SyncRepository
                val confirmState = argument as MutableState<Pair<String, Boolean>?>
                val settings = repo.settings
                // Writing null with putString removes the key; each edit is applied
                // asynchronously, and bumpRevision follows the token and company-name removals.
                settings.prefs.edit().putString("device_token", null).apply()
                settings.bumpRevision()
                settings.clearSyncKey()
                settings.clearUserToken()
                settings.prefs.edit().putString("company_name", null).apply()
                settings.bumpRevision()
                // The server URL goes back to a fixed default for the next link.
                settings.setServerUrl("https://posdata.example/pos_api")
                // The pull cursors start over for the next link.
                repo.cursorPrefs.edit().clear().apply()
                // Cancelling the unique periodic work stops scheduled background sync for the
                // unlinked device.
                WorkManager.getInstance(repo.context).cancelUniqueWork("pos_sync_periodic")
                // The message is published only after the settings, cursors and scheduled work
                // have been cleared.
                confirmState.value = Pair(localize("Dispositivo desvinculado"), false)
            }
        }
    }
}
