package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body for the printer actions. [TYPE_PRINT_TEST] prints a test page on the IO
 * dispatcher; any other type requests a code from the server.
 */
@Suppress("UNCHECKED_CAST")
class PrinterActionLambda(
    private val api: Any,
    private val statusState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val type: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (type) {
            TYPE_PRINT_TEST -> printTestPage(api as BluetoothPrinter)
            else -> requestCode()
        }
    }

    private suspend fun printTestPage(bt: BluetoothPrinter) {
        val listener = DispatchLambda(bt, 5)
        // The print runs on the IO dispatcher so Bluetooth work stays off the caller's thread; a
        // null result is taken as success.
        val msg = withContext(Dispatchers.IO, PrintTicketJob(bt, listener)) as String?
        // The flag is true when the printer reported a message instead of succeeding
        (statusState as MutableState<Any?>).value =
            msg?.let { it to true } ?: (Messages.localize("Página de prueba enviada") to false)
        (errorState as MutableState<Any?>).value = false
    }

    private suspend fun requestCode() {
        val status = statusState as MutableState<Any?>
        val error = errorState as MutableState<Any?>
        // Both states are cleared before the request so a stale code or error isn't shown while
        // waiting.
        status.value = null
        error.value = null
        (api as SyncRepository).requestCode()
            .onSuccess { status.value = it }
            .onFailure { error.value = it.message ?: Messages.localize("No se pudo generar el código") }
    }

    companion object {
        const val TYPE_PRINT_TEST: Byte = 0
    }
}
