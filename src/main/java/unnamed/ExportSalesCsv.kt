/*
 * Exports sales between from and to. Variant 0 hands off to shareSalesCsv and yields Unit. Any
 * other variant writes a UTF-8 CSV file in the cache directory and returns it. Each sale becomes
 * one row with localized payment and status labels.
 */
package unnamed

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.text.Charsets

class ExportSalesCsv(
    private val variant: Byte,
    private val database: SaleDao,
    private val from: Long,
    private val to: Long,
    private val context: Context
) {
    /**
     * Callers must cast the result: it is Unit for variant 0 and a File otherwise.
     */
    suspend operator fun invoke(): Any {
        return if (variant.toInt() == 0) {
            shareSalesCsv(context, database, from, to)
            Unit
        } else {
            exportCsv()
        }
    }

    private suspend fun exportCsv(): File {
        val sales: List<Sale> = database.salesBetween(from, to)
        // mkdirs creates the exports folder on first use and does nothing when it already exists.
        val dir = File(context.cacheDir, "exports").apply { mkdirs() }
        val ts = SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(System.currentTimeMillis())
        val file = File(dir, "ventas_$ts.csv")
        file.bufferedWriter(Charsets.UTF_8).use { out ->
            out.write("\uFEFF") // UTF-8 BOM
            out.write("ticket,fecha,cajero,forma_pago,subtotal,descuento,total,estado\n")
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
            for (s in sales) {
                // Unknown payment codes are written as stored, any status other than VOIDED is
                // labeled completed, and money fields stay unquoted.
                val fields = listOf(
                    csvQuote(s.number),
                    csvQuote(df.format(s.createdAt)),
                    csvQuote(s.userName),
                    csvQuote(when (s.paymentMethod) {
                        "CASH" -> localize("Efectivo")
                        "CARD" -> localize("Tarjeta")
                        "TRANSFER" -> localize("Transferencia")
                        else -> s.paymentMethod
                    }),
                    formatCents(s.subtotalCents),
                    formatCents(s.discountCents),
                    formatCents(s.totalCents),
                    csvQuote(if (s.status == "VOIDED") localize("Anulada") else localize("Completada")),
                )
                out.write(fields.joinToString(","))
                out.write("\n")
            }
        }
        return file
    }

    /**
     * Locale.US keeps a dot as the decimal separator, so 12345 cents becomes 123.45 and the comma
     * delimiter stays unambiguous.
     */
    private fun formatCents(cents: Long): String =
        String.format(Locale.US, "%.2f", cents / 100.0)

    /**
     * Wraps text in quotes and doubles inner quotes, so a"b is written as "a""b".
     */
    private fun csvQuote(s: String): String = "\"" + s.replace("\"", "\"\"") + "\""
}
