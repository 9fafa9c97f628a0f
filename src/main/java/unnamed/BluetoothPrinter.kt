/*
 * Supports a Bluetooth receipt printer by finding the adapter, listing paired devices, checking
 * the connect permission, turning the stored logo into a one-bit dot grid and building a sample
 * ticket. The logo path reads the saved logo file, scales it by paper width, flattens it to
 * grayscale over white and dithers it with error diffusion into a DitherGrid. Callers share a
 * single Mutex through printLock so that print jobs run one after another. Several functions are
 * aliases that delegate to one implementation.
 */
package unnamed

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.sync.Mutex
import java.util.UUID
import unnamed.MoneyFormat.formatDateTime
import unnamed.MoneyFormat.formatMoney

class BluetoothPrinter(
    val context: Context,
    val settings: SettingsStore,
    val files: PhotoCache,
) {
    /**
     * printLock returns this same instance, so code that locks either name waits on one lock.
     */
    val mutex: Mutex = Mutex()

    /** One print job at a time. */
    val printLock: Mutex get() = mutex

    fun adapter(): BluetoothAdapter? = bluetoothAdapter

    /**
     * This is looked up again on every access. It is null when the system has no BluetoothManager
     * or the device has no adapter.
     */
    val bluetoothAdapter: BluetoothAdapter?
        get() {
        val manager = context.getSystemService(BluetoothManager::class.java)
        return manager?.adapter
    }

    /** Impresoras emparejadas, primero las que por su nombre parecen impresoras. */
    fun pairedPrinters(): List<PairedPrinter> =
        (bluetoothAdapter?.bondedDevices ?: emptySet()).map { PairedPrinter(it.name ?: it.address, it.address) }
            .sortedWith(PrinterFirstComparator(PrinterFirstComparator(this, 0), 1))

    fun buildDitheredLogo(widthDots: Int): DitherGrid? = buildPaperImage(widthDots)

    fun buildPaperImage(widthDots: Int): DitherGrid? {
        // When the print_logo preference is off (it defaults to on) or no logo timestamp is
        // recorded, this returns null before touching the file.
        if (!settings.prefs.getBoolean("print_logo", true) || settings.logoUpdatedAt() <= 0L) return null
        val file = files.photoFile("logo")
        if (!file.exists()) return null
        // An unreadable or undecodable file gives null, so the ticket prints without a logo.
        val source = BitmapFactory.decodeFile(file.absolutePath) ?: return null
        // Paper of 80 dots or wider gets a 256-dot-wide logo, and narrower paper gets 192. For
        // example, a widthDots of 58 gives 192.
        val max = if (widthDots >= 80) 256 else 192
        // The height keeps the aspect ratio but is clamped to 1..256. A 400x200 source at 256
        // becomes 256x128, while a 100x400 source computes 1024 and is cut to 256.
        val scaled = Bitmap.createScaledBitmap(
            source,
            max,
            ((source.height * max).toFloat() / source.width).toInt().coerceIn(1, 256),
            true,
        )
        val width = scaled.width
        val height = scaled.height
        val size = width * height
        val pixels = IntArray(size)
        scaled.getPixels(pixels, 0, width, 0, 0, width, height)

        // Luminance, composited over a white background
        val gray = FloatArray(size)
        for (i in 0 until size) {
            val pixel = pixels[i]
            val alpha = Color.alpha(pixel) / 255.0f
            val luma = Color.red(pixel) * 0.299f + Color.green(pixel) * 0.587f + Color.blue(pixel) * 0.114f
            // Transparency blends toward white: alpha 0 gives 255, full alpha gives the luma, and
            // half-transparent black gives 127.5, which then becomes a black dot.
            gray[i] = (1.0f - alpha) * 255.0f + luma * alpha
        }

        // Floyd-Steinberg error diffusion down to one bit per dot
        val dots = BooleanArray(size)
        for (y in 0 until height) {
            for (x in 0 until width) {
                val index = y * width + x
                val value = gray[index]
                // The threshold is 128, and gray values below it become printed dots.
                val black = value < 128.0f
                dots[index] = black
                // The quantization error is pushed onto unvisited neighbours with weights 7, 3, 5
                // and 1 out of 16, which keeps the local average darkness. For example, a value of
                // 100 becomes black with an error of 100, and the right neighbour gains 43.75.
                val error = value - if (black) 0.0f else 255.0f
                // These bounds checks stop the error from wrapping into the next row or running
                // past the array.
                if (x + 1 < width) {
                    gray[index + 1] += 7.0f * error / 16.0f
                }
                if (y + 1 < height) {
                    // At x = 0, index + width - 1 would land on the last, already visited pixel of
                    // the current row.
                    if (x > 0) {
                        gray[index + width - 1] += 3.0f * error / 16.0f
                    }
                    gray[index + width] += 5.0f * error / 16.0f
                    if (x + 1 < width) {
                        gray[index + width + 1] += error * 1.0f / 16.0f
                    }
                }
            }
        }
        return DitherGrid(width, height, dots)
    }

    fun lacksConnectPermission(): Boolean = needsBluetoothConnectPermission()

    fun lacksBluetoothPermission(): Boolean = needsBluetoothConnectPermission()

    /**
     * Only Android 12 and newer need the runtime BLUETOOTH_CONNECT grant, so on older versions
     * this is always false.
     */
    fun needsBluetoothConnectPermission(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) !=
            PackageManager.PERMISSION_GRANTED

    fun buildReceipt(): TicketData = sampleReceipt()

    /**
     * Builds a fixed demo ticket in cents: 2 x 150 = 300 plus 125 gives 425, and paying 500 leaves
     * 75 change. Only the header and footer come from settings.
     */
    fun sampleReceipt(): TicketData {
        val header = settings.businessName()
        val meta = listOf(
            printerFormat("Ticket %s", "ABC-0001"),
            printerFormat("%s \u00b7 %s", formatDateTime(System.currentTimeMillis()), printerText("Cajero")),
        )
        val items = listOf(
            TicketItem(printerText("Caf\u00e9 americano"), "2 x " + formatMoney(150L), formatMoney(300L)),
            TicketItem(
                printerText("Pan dulce de la casa con relleno"),
                "1 x " + formatMoney(125L),
                formatMoney(125L),
            ),
        )
        val subtotals = listOf("Subtotal" to formatMoney(425L))
        val total = printerText("TOTAL") to formatMoney(425L)
        val payments = listOf(
            printerText("Pago") to printerText("Efectivo"),
            printerText("Recibido") to formatMoney(500L),
            printerText("Vuelto") to formatMoney(75L),
        )
        val footer = settings.receiptFooter()
        return TicketData(header, meta, null, items, subtotals, total, payments, footer)
    }

    private fun printerText(text: String) = localize(text)

    private fun printerFormat(format: String, vararg args: Any?) = localizeFormat(format, *args)

    companion object {
        val SERIAL_PORT_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

        // This is an alias for the same UUID instance.
        val SPP_UUID: UUID = SERIAL_PORT_UUID
    }
}
