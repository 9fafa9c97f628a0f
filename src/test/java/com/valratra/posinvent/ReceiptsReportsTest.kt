/*
 * Drives the app's Compose screens under Robolectric to check receipts, voiding, the sales
 * history, register closing, reports and the CSV export. Data is seeded through the app
 * container's repository and sales service rather than through the UI. Most tests sign in as a
 * local admin, call products() to save two products and open the register with $50, then sell()
 * runs real checkouts whose ids later steps use. shiftDays() rewrites a stored sale's createdAt so
 * that reports see sales on earlier days. Results are checked on screen by waiting for texts, and
 * also in the database, in stock levels and in started intents.
 */
package com.valratra.posinvent

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.CartLine
import unnamed.ProductInput
import unnamed.SaleOkResult
import unnamed.SessionUser
import unnamed.executeById
import unnamed.updateSale

/** Receipt and sharing, voiding, history, register close, reports and the CSV export. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ReceiptsReportsTest {
    /**
     * Ana is an ADMIN and Beto a CASHIER; both are passed straight to the sales service, so Beto's
     * sales exist without him ever signing in.
     */
    private val ana = SessionUser("u-ana", "ana", "Ana", "ADMIN")
    private val beto = SessionUser("u-beto", "beto", "Beto", "CASHIER")

    /**
     * Takes the first-run path of creating a local admin; waiting for "Tickets y anulaciones"
     * makes sure the home screen shows before the caller goes on.
     */
    private fun signInAsAdmin(ui: Ui) {
        ui.click("Usar solo en este teléfono (sin servidor)")
        ui.type("Nombre", "Ana").type("Usuario", "ana").type("Contraseña (mín. 8)", "secreto123")
            .type("Repetir contraseña", "secreto123").click("Crear y entrar").waitFor("Tickets y anulaciones")
    }

    /** Café ($12, cost $5, stock 10) and Pan ($3, cost $1, stock 20); register opened with $50. */
    private fun products(ui: Ui) = runBlocking {
        val repo = ui.activity.container.getProductRepository()
        repo.saveProduct(ProductInput(null, "Café", null, null, null, 500, 1200, 0.0, 10.0), "Ana")
        repo.saveProduct(ProductInput(null, "Pan", null, null, null, 100, 300, 0.0, 20.0), "Ana")
        // Opening the register is what lets sell() check out; in the closing tests, expected cash
        // starts from this 5000 cents ($50) and adds completed cash sales.
        ui.activity.container.getSalesService().openRegister(ana, 5000)
    }

    /** A sale through the app's own checkout; returns its id. */
    private fun sell(ui: Ui, user: SessionUser, method: String, received: Long, vararg lines: Pair<String, Double>): String = runBlocking {
        // Reads the current product list once from the flow and keys it by name; getValue throws
        // for a name that was never saved, so a typo fails the test at once.
        val byName = ui.activity.container.getProductRepository().products.first().associateBy { it.productName }
        // The discount passed is 0 and received is in cents; the cast throws if checkout returns
        // anything but SaleOkResult, so a refused sale fails here and not in a later step.
        val cart = lines.map { (name, qty) -> CartLine(byName.getValue(name), qty) }
        (ui.activity.container.getSalesService().checkout(cart, 0, method, received, user) as SaleOkResult).saleId
    }

    /**
     * Stock is a Double, which is why the assertions compare it with a 0.0 delta.
     */
    private fun stockOf(ui: Ui, name: String) = runBlocking {
        ui.activity.container.getProductRepository().products.first().first { it.productName == name }.stock
    }

    /** Clicks the icon button described as [description] (icons carry no text). */
    private fun clickIcon(ui: Ui, description: String) {
        // Needs an exact element match in the content-description list plus an OnClick action;
        // last takes the final match in the order ui.nodes() returns.
        val node = ui.nodes().last {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> d == description } &&
                SemanticsActions.OnClick in it.config
        }
        // Invokes the click action directly rather than simulating a touch, then settle() lets
        // recomposition finish before the next lookup.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ui.settle()
    }

    /** Waits for each of [texts]. */
    private fun see(ui: Ui, vararg texts: String) = texts.forEach { ui.waitFor(it) }

    /**
     * Moves the sale back by whole days, since 86_400_000 ms is one day: days = 3 subtracts
     * 259_200_000 ms from createdAt. The !! fails the test for an unknown id.
     */
    private fun shiftDays(ui: Ui, saleId: String, days: Int) = runBlocking {
        val dao = ui.activity.container.getDatabase().saleDao()
        val sale = dao.executeById(saleId)!!
        dao.updateSale(sale.copy(createdAt = sale.createdAt - days * 86_400_000L))
    }

    /** The receipt (opened from the history) shows lines, total and change; "Compartir" sends them as text. */
    @Test
    fun receiptShowsTheSaleAndSharesItAsText() {
        // Two Café at $12 make $24; with 3000 cents ($30) received the change is $6, and both the
        // preview and the shared text must show it.
        val ui = Ui()
        signInAsAdmin(ui)
        products(ui)
        sell(ui, ana, "CASH", 3000, "Café" to 2.0)
        // "Ticket " with its trailing space is the text clicked to open the only sale's receipt
        // from the history.
        ui.click("Tickets y anulaciones").click("Ticket ")
        // The preview lays the ticket out as the printer does (wrapText's given Regex("") spaces the name's letters).
        ui.waitFor("2 x $12.00").waitFor("TOTAL").waitFor("Recibido").waitFor("$30.00").waitFor("Vuelto").waitFor("$6.00")
        ui.click("Compartir")
        // Sharing starts a chooser that wraps an ACTION_SEND plain-text intent;
        // nextStartedActivity reads it from the application's shadow.
        val chooser = shadowOf(ui.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        for (part in listOf("Café", "2 x $12.00 = $24.00", "TOTAL: $24.00", "Recibido: $30.00", "Vuelto: $6.00")) {
            assertTrue(text, text.contains(part))
        }
    }

    /** A blank reason is refused and changes nothing; with a reason the sale is ANULADA and its stock comes back. */
    @Test
    fun voidNeedsAReasonAndGivesTheStockBack() {
        val ui = Ui()
        signInAsAdmin(ui)
        products(ui)
        // Selling 3 of the 10 Café leaves 7 in stock.
        val id = sell(ui, ana, "CARD", 0, "Café" to 3.0)
        assertEquals(7.0, stockOf(ui, "Café"), 0.0)
        // The first "Anular" opens the void dialog; the second, with the reason still blank, may
        // only show the prompt.
        ui.click("Tickets y anulaciones").click("Ticket ").click("Anular")
        ui.click("Anular").waitFor("Escribe el motivo de la anulación")
        // Status and stock are read straight from the database and the repository to prove the
        // refused attempt wrote nothing.
        assertEquals("COMPLETED", runBlocking { ui.activity.container.getDatabase().saleDao().executeById(id)!!.status })
        assertEquals(7.0, stockOf(ui, "Café"), 0.0)
        ui.type("Motivo", "Error de cobro").click("Anular")
        see(ui, "ANULADA")
        val sale = runBlocking { ui.activity.container.getDatabase().saleDao().executeById(id)!! }
        assertEquals("VOIDED" to "Error de cobro", sale.status to sale.voidReason)
        // Voiding returns the 3 units: 7 + 3 = 10.
        assertEquals(10.0, stockOf(ui, "Café"), 0.0)
    }

    /** The day's sales with what was sold; the day before is empty. */
    @Test
    fun historyListsTheDaySalesAndYesterdayIsEmpty() {
        val ui = Ui()
        signInAsAdmin(ui)
        products(ui)
        // One Café in cash ($12) and two Pan by card (2 × $3 = $6) give a day total of $18, split
        // by method.
        sell(ui, ana, "CASH", 1200, "Café" to 1.0)
        sell(ui, ana, "CARD", 0, "Pan" to 2.0)
        ui.click("Tickets y anulaciones")
        // "-0001" and "-0002" match the endings of the two sale numbers, numbered in order of
        // sale.
        see(ui, "-0001", "-0002", "Efectivo $12.00", "Tarjeta $6.00", "$18.00")
        clickIcon(ui, "Día anterior")
        see(ui, "No hay ventas este día.")
        // The previous day shows a zero total and neither sale.
        assertTrue(!ui.has("-0001") && ui.has("$0.00"))
    }

    /** Closing shows expected vs counted (an empty count is refused); the session shows FALTA under "TURNOS ANTERIORES". */
    @Test
    fun closingTheRegisterComparesExpectedAndCounted() {
        val ui = Ui()
        signInAsAdmin(ui)
        products(ui)
        // Expected cash is the $50 opening plus the $12 Café sale, $62; the $15 received minus $3
        // change leaves $12 in the drawer.
        sell(ui, ana, "CASH", 1500, "Café" to 1.0)
        ui.click("Turno y cierre")
        see(ui, "Efectivo esperado en caja", "$62.00")
        // The first "Cerrar caja" opens the dialog with the expected amount; the second, with no
        // count typed, is refused.
        ui.click("Cerrar caja").waitFor("Efectivo esperado: $62.00")
        ui.click("Cerrar caja").waitFor("Escribe el efectivo contado")
        // Counting 60 against 62 shows the $2 shortfall while typing, before the close is
        // confirmed.
        ui.type("Efectivo contado", "60").waitFor("Faltan $2.00")
        ui.type("Nota", "Faltó cambio").click("Cerrar caja")
        // Once closed, no register is open and the session, with its note and FALTA $2.00, is
        // listed under the earlier sessions.
        see(ui, "No hay caja abierta", "TURNOS ANTERIORES", "$62.00 · contado $60.00", "Faltó cambio", "FALTA $2.00")
    }

    /** Each period's revenue, profit, tickets, average, day bars, products, methods and cashiers; an empty period. */
    @Test
    fun reportsShowEachPeriodAndTheEmptyState() {
        val ui = Ui()
        signInAsAdmin(ui)
        products(ui)
        // Sales land on three days: Ana's cash $24 three days ago, Beto's card $21 (3 Pan $9 + 1
        // Café $12) ten days ago, and a voided Pan sale today.
        shiftDays(ui, sell(ui, ana, "CASH", 2400, "Café" to 2.0), 3)
        shiftDays(ui, sell(ui, beto, "CARD", 0, "Pan" to 3.0, "Café" to 1.0), 10)
        val voided = sell(ui, beto, "CARD", 0, "Pan" to 1.0)
        // Voided through the service so that only the reports' handling of voided sales is under
        // test.
        runBlocking { ui.activity.container.getSalesService().voidSale(voided, "Prueba") }
        ui.click("Ventas y utilidades")
        // Today holds only the voided sale.
        see(ui, "Sin ventas en este periodo.", "Tickets", "Ganancia")
        // The 7-day window holds only Ana's sale: revenue $24 and profit 2 × ($12 − $5) = $14.
        ui.click("7 días")
        see(ui, "$24.00", "$14.00", "Máx. $24.00", "1. Café", "2 u · $24.00", "Efectivo", "Ana")
        // Beto's sale is ten days old, so he must not appear among the 7-day cashiers.
        assertTrue(!ui.has("Beto") && !ui.has("Sin ventas"))
        // 30 days hold both completed sales: revenue $24 + $21 = $45, profit $14 + 3 × ($3 − $1) +
        // ($12 − $5) = $27, average $45 / 2 = $22.50; Café sums to 3 units and $36.
        ui.click("30 días")
        see(ui, "$45.00", "$27.00", "$22.50", "Máx. $24.00", "1. Café", "3 u · $36.00", "2. Pan", "3 u · $9.00",
            "Tarjeta", "1 · $21.00", "Beto", "1 · $24.00")
        // The ticket count is the text right after the "Tickets" label; it is 2 because the voided
        // sale is not counted.
        val tickets = ui.texts().indexOf("Tickets")
        assertEquals("2", ui.texts()[tickets + 1])
    }

    /** The export writes one quoted line per sale of the period (the voided one "Anulada") and offers it to share. */
    @Test
    fun exportWritesOneQuotedLinePerSaleAndSharesIt() {
        val ui = Ui()
        signInAsAdmin(ui)
        products(ui)
        // One completed $24 cash sale by Ana and one voided $3 card sale by Beto, both today.
        sell(ui, ana, "CASH", 2400, "Café" to 2.0)
        val voided = sell(ui, beto, "CARD", 0, "Pan" to 1.0)
        runBlocking { ui.activity.container.getSalesService().voidSale(voided, "Prueba") }
        ui.click("Ventas y utilidades").waitFor("Ganancia")
        clickIcon(ui, "Exportar CSV")
        ui.settle(20)
        val chooser = shadowOf(ui.activity.application).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "text/csv", send.action to send.type)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString().startsWith("content://"))
        // The export is the only file in cacheDir/exports; single() fails if none or several were
        // written.
        val file = java.io.File(ui.activity.cacheDir, "exports").listFiles()!!.single()
        // The byte order mark is stripped before splitting; the 3 lines are the header and one
        // line per sale, the voided sale included.
        val lines = file.readText().removePrefix("\uFEFF").trim().lines()
        assertEquals(3, lines.size)
        // Text fields are quoted and amounts are not; the first two fields only have to be
        // non-empty, with the first ending in the sale number's suffix.
        assertTrue(lines[1], lines[1].matches(Regex("\"[^\"]+-0001\",\"[^\"]+\",\"Ana\",\"Efectivo\",24.00,0.00,24.00,\"Completada\"")))
        assertTrue(lines[2], lines[2].matches(Regex("\"[^\"]+-0002\",\"[^\"]+\",\"Beto\",\"Tarjeta\",3.00,0.00,3.00,\"Anulada\"")))
        // The name must be "ventas_", 8 digits, "_", 4 digits and ".csv".
        assertTrue(file.name.matches(Regex("ventas_\\d{8}_\\d{4}\\.csv")))
    }

    /** The checks voidSale and closeRegister rest on: unknown sale, already voided, no open register. */
    @Test
    fun voidAndCloseRefuseWhatCannotBeDone() {
        // No sign-in: the checks call the service alone, which returns null on success and a
        // message string on refusal.
        val ui = Ui()
        products(ui)
        val id = sell(ui, ana, "CASH", 1200, "Café" to 1.0)
        val service = ui.activity.container.getSalesService()
        runBlocking {
            assertEquals("Venta no encontrada", service.voidSale("no-existe", "Motivo"))
            assertEquals(null, service.voidSale(id, "Motivo"))
            // The first void succeeded, so a second one on the same sale is refused.
            assertEquals("La venta ya estaba anulada", service.voidSale(id, "Otra vez"))
            // products() opened the register, so the first close succeeds and the second finds
            // none open.
            assertEquals(null, service.closeRegister(5000, null))
            assertEquals("No hay caja abierta", service.closeRegister(5000, null))
        }
    }

    /** Counted equal to expected is CUADRA, more is SOBRA (expected = opening + completed cash sales). */
    @Test
    fun closedSessionsShowCuadraAndSobra() {
        val ui = Ui()
        products(ui)
        val service = ui.activity.container.getSalesService()
        runBlocking {
            // The first session, opened with $50 by products(), is closed at once with 5000
            // counted, which matches exactly.
            service.closeRegister(5000, null)
            // The second session opens with $10 and takes a $12 cash sale, so $22 is expected;
            // 2500 counted leaves $3 over, noted "Propina".
            service.openRegister(ana, 1000)
        }
        sell(ui, ana, "CASH", 1200, "Café" to 1.0)
        runBlocking { service.closeRegister(2500, "Propina") }
        // Signing in only now works because every earlier step went through the services.
        signInAsAdmin(ui)
        ui.click("Turno y cierre")
        see(ui, "$50.00 · contado $50.00", "CUADRA", "$22.00 · contado $25.00", "SOBRA $3.00", "Propina")
    }
}
