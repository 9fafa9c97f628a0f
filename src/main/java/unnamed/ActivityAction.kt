/*
 * Holds one of three screen actions as a no-argument callback. The constructor used picks the
 * action: check Bluetooth and ask for the connect permission or open the printer picker, start a
 * test print in a coroutine, or prepare a camera capture file and launch the camera. All three
 * constructors fill the same four untyped slots with different objects. invoke casts them back
 * using the mapping of the constructor that ran.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivityAction : Function0<Unit> {

    /**
     * Selects the branch in invoke: 0 is the Bluetooth check and 1 is the test print. Any other
     * value runs the camera branch.
     */
    val action: Byte
    /**
     * The meaning of target, launcher, state and extra depends on action. Each invoke branch must
     * cast them exactly as its constructor stored them, or the cast fails at run time.
     */
    val target: Any?
    val launcher: Any?
    val state: MutableState<*>
    val extra: Any?

    constructor(printer: BluetoothPrinter, permissionLauncher: ManagedActivityResultLauncher<*, *>, statusState: MutableState<*>, showPicker: MutableState<*>) {
      action = 0
      this.state = statusState
      this.extra = showPicker
      this.target = printer
      this.launcher = permissionLauncher
    }

    constructor(scope: CoroutineScope, printing: MutableState<*>, status: MutableState<*>, printer: BluetoothPrinter) {
      action = 1
      this.state = printing
      this.extra = status
      this.target = printer
      this.launcher = scope
    }

    constructor(photoCache: PhotoCache, context: Context, cameraLauncher: ManagedActivityResultLauncher<*, *>, pendingUri: MutableState<*>) {
      action = 2
      this.state = pendingUri
      this.extra = context
      this.target = photoCache
      this.launcher = cameraLauncher
    }

    override fun invoke() {
        when (action.toInt()) {
            // Clears any previous message first. With no adapter it shows an error flagged true.
            // Without connect permission it requests it; otherwise it sets showPicker to true.
            0 -> {
                val printer = target as BluetoothPrinter
                val permissionLauncher = launcher as ManagedActivityResultLauncher<String, Boolean>
                val showPicker = extra as MutableState<Any?>
                val statusState = state as MutableState<Any?>

                statusState.value = null
                val hasBluetooth = printer.bluetoothAdapter != null
                if (hasBluetooth) {
                    if (printer.lacksConnectPermission()) {
                        // On API 31 (S) and later the runtime permission is BLUETOOTH_CONNECT.
                        // Older releases request BLUETOOTH.
                        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) "android.permission.BLUETOOTH_CONNECT" else "android.permission.BLUETOOTH"
                        permissionLauncher.launch(permission)
                    } else {
                        showPicker.value = true
                    }
                } else {
                    statusState.value = Pair(localize("Este teléfono no tiene Bluetooth."), true)
                }
            }

            1 -> {
                val scope = launcher as CoroutineScope
                val status = extra as MutableState<Any?>
                val printer = target as BluetoothPrinter
                val printing = state as MutableState<Any?>

                // Both states are set before launching, so the printing status shows at once.
                // PrinterActionLambda receives the same two states.
                printing.value = true
                status.value = Pair(localize("Imprimiendo…"), false)

                // The coroutine runs in the caller's scope, so it is cancelled along with that
                // scope.
                scope.launch(block = PrinterActionLambda(printer, status, printing, PrinterActionLambda.TYPE_PRINT_TEST))
            }

            else -> {
                val photoCache = target as PhotoCache
                val context = extra as Context
                val cameraLauncher = launcher as ManagedActivityResultLauncher<Uri, Boolean>
                val pendingUri = state as MutableState<Any?>

                // Only the latest capture is kept in the cache folder
                val dir = File(photoCache.context.cacheDir, "photos")
                dir.mkdirs()
                // listFiles returns null if the folder cannot be read, and then nothing is
                // deleted.
                dir.listFiles()?.forEach { it.delete() }

                // Only a File object is made here. The timestamp gives each capture a new name, so
                // the camera writes to a fresh path.
                val file = File(dir, "capture_${System.currentTimeMillis()}.jpg")
                // The authority is the package name plus ".files". It must match the FileProvider
                // declared for the app, or getUriForFile throws.
                val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)

                // The URI is stored before the camera starts, so it is already set when the
                // capture result comes back.
                pendingUri.value = uri
                cameraLauncher.launch(uri)
            }
        }
    }
}
