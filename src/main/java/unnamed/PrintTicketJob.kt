package unnamed

import android.bluetooth.BluetoothSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Prints a ticket on the Bluetooth printer chosen in the settings.
 * Returns null when the ticket was sent, otherwise a message for the user.
 */
internal class PrintTicketJob(
    private val printer: BluetoothPrinter,
    private val buildTicket: (Int) -> Any?,
) : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? {
        val settings = printer.settings
        // Checks run in order: printer address, permission, adapter, Bluetooth on. The first
        // failure returns its message.
        val address = settings.printerAddress()
            ?: return PosComposables.localize("Elige una impresora en Ajustes → Impresora de tickets.")
        if (printer.lacksBluetoothPermission()) {
            return PosComposables.localize("Falta el permiso de Bluetooth (Dispositivos cercanos).")
        }
        val adapter = printer.adapter()
            ?: return PosComposables.localize("Este teléfono no tiene Bluetooth.")
        val currentAdapter = printer.adapter()
        if (currentAdapter == null || !currentAdapter.isEnabled) {
            return PosComposables.localize("Enciende el Bluetooth del teléfono.")
        }
        val ticket = try {
            // Paper width defaults to 58 when unset. A failed build returns before the lock is
            // taken.
            buildTicket(settings.prefs.getInt("paper_width", 58)) as ByteArray
        } catch (e: Exception) {
            return PosComposables.localize("No se pudo preparar el ticket.")
        }
        val lock = printer.printLock
        // Held until the finally block, so only one job at a time talks to the printer.
        lock.lock()
        var socket: BluetoothSocket? = null
        try {
            val device = adapter.getRemoteDevice(address)
            val uuid = BluetoothPrinter.SPP_UUID
            // Discovery is cancelled before connecting because an active scan slows RFCOMM
            // connections.
            printer.adapter()?.cancelDiscovery()
            // Falls back to an insecure RFCOMM socket when the secure one cannot connect.
            socket = try {
                device.createRfcommSocketToServiceRecord(uuid).also { socket = it; it.connect() }
            } catch (e: Exception) {
                // The secure socket that failed to connect is closed before the fallback.
                try { socket?.close() } catch (closeError: Exception) {}
                device.createInsecureRfcommSocketToServiceRecord(uuid).also { it.connect() }
            }
            val out = socket.outputStream
            // Writes the ticket in 512-byte chunks, pausing between them.
            for (chunk in ticket.toList().chunked(512)) {
                out.write(chunk.toByteArray())
                out.flush()
                delay(30L)
            }
            delay(800L)
            return null
        } catch (e: Exception) {
            // This catch covers both failed connects and failed writes. The saved printer name is
            // shown when present, otherwise the address.
            val name = printer.settings.prefs.getString("printer_name", null)
            return PosComposables.localizeFormat(
                "No se pudo imprimir en %s. Revisa que esté encendida y cerca.",
                name ?: address,
            )
        } finally {
            // Close errors are ignored. The nested finally releases the lock even if close throws.
            try {
                try {
                    socket?.close()
                } catch (e: Exception) {
                }
            } finally {
                lock.unlock()
            }
        }
    }

    /** The texts of this job, in the app's language. */
    private object PosComposables {
        fun localize(text: String) = unnamed.localize(text)
        fun localizeFormat(format: String, vararg args: Any?) = unnamed.localizeFormat(format, *args)
    }
}
