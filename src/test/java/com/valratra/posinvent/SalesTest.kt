/*
 * Checks the cashier's sales screen end to end under Robolectric: opening the register, building
 * and editing the cart, checking out, stock and cash refusals, and scanning codes.
 * salesAsCashier() signs in as an admin, saves three products and a cashier through the container,
 * then signs in as that cashier on "Vender". Most tests then call openRegister() with $100. The
 * tests act through semantics nodes and check results with raw SQL from query(), plus toasts and
 * notifications.
 */
package com.valratra.posinvent

import android.Manifest
import android.app.NotificationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import unnamed.ProductInput

/** Opening the register, the cart, checkout and scanning into the cart: the sales screen as a cashier. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp", shadows = [HomeInventoryTest.ScannerShadow::class],
    instrumentedPackages = ["com.google.mlkit.vision.codescanner"])
/**
 * ScannerShadow returns whatever code a test stores in it; the scanner library's package is
 * instrumented so that Robolectric can apply that shadow.
 */
class SalesTest {
    private fun signInAsAdmin(ui: Ui) {
        ui.click("Usar solo en este teléfono (sin servidor)")
        // Waits for "MÓDULOS", the home screen, before the caller goes on.
        ui.type("Nombre", "Ana").type("Usuario", "ana").type("Contraseña (mín. 8)", "secreto123")
            .type("Repetir contraseña", "secreto123").click("Crear y entrar").waitFor("MÓDULOS")
    }

    /** Three products and a cashier made through the app's repositories, then signed in as the cashier on "Vender". */
    private fun salesAsCashier(): Ui {
        val ui = Ui()
        // The notification permission is granted first so that the "Caja abierta" notification can
        // be posted and then found.
        shadowOf(ui.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        signInAsAdmin(ui)
        runBlocking {
            val products = ui.activity.container.getProductRepository()
            // Stocks are 5 Agua, 3 Pan and 1 Café, with codes 7501 to 7503 and prices of $10, $20
            // and $15 in cents; the single Café is what the stock-limit test runs out of.
            products.saveProduct(ProductInput(null, "Agua", null, "7501", null, 500, 1000, 0.0, 5.0), "Ana")
            products.saveProduct(ProductInput(null, "Pan", null, "7502", null, 1000, 2000, 0.0, 3.0), "Ana")
            products.saveProduct(ProductInput(null, "Café", null, "7503", null, 750, 1500, 0.0, 1.0), "Ana")
            ui.activity.container.userService.createUser("caja", "Carla", "", "secreto123", "CASHIER")
        }
        // The admin signs out so that the cashier signs in, which is why stored sales and sessions
        // read Carla.
        clickIcon(ui, "Cerrar sesión")
        ui.type("Usuario", "caja").type("Contraseña", "secreto123").click("Entrar").waitFor("MÓDULOS")
        return ui.click("Vender").waitFor("Fondo inicial")
    }

    /**
     * "100" is stored as 10000 cents.
     */
    private fun openRegister(ui: Ui) = ui.type("Fondo inicial", "100").click("Abrir caja").waitFor("Buscar producto")

    /**
     * Reads every column as a string and keeps SQL NULL as null; generateSequence stops at the
     * first false moveToNext, and use closes the cursor.
     */
    private fun query(ui: Ui, sql: String): List<List<String?>> =
        ui.activity.container.getDatabase().openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) List(c.columnCount) { c.getString(it) } else null }.toList()
        }

    private fun tap(ui: Ui, node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke(); ui.settle()
    }

    private fun clickIcon(ui: Ui, description: String) {
        // The node carrying the description may not be clickable itself, so the loop climbs
        // parents until one is; !! fails if the root is passed without a match.
        var node = ui.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        tap(ui, node)
    }

    /** Taps the product tile that shows [name]. */
    private fun tile(ui: Ui, name: String) = tap(ui, ui.nodes().first { n ->
        SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == name }
    })

    /** Button [index] (0 −, 1 +, 2 "Quitar") of the cart line of [name]. */
    private fun lineButton(ui: Ui, name: String, index: Int) {
        // A cart line is a text exactly equal to the name whose parent holds exactly three
        // clickable children, which sets it apart from the product tile showing the same name.
        fun buttons(n: SemanticsNode) = n.parent!!.children.filter { SemanticsActions.OnClick in it.config }
        val text = ui.nodes().first { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text == name && buttons(n).size == 3
        }
        // The index follows the parent's child order.
        tap(ui, buttons(text)[index])
    }

    @Test
    fun openingTheRegisterChecksTheAmount() {
        val ui = salesAsCashier()
        // "abc" is refused; the valid open then stores 10000 cents for Carla with closedAt null,
        // meaning still open.
        ui.type("Fondo inicial", "abc").click("Abrir caja").waitFor("Monto inválido")
        openRegister(ui)
        assertEquals(listOf(listOf("10000", "Carla", null)), query(ui, "SELECT openingCents, userName, closedAt FROM cash_sessions"))
        val manager = shadowOf(ui.activity.getSystemService(NotificationManager::class.java))
        assertTrue(manager.allNotifications.any { shadowOf(it).contentTitle == "Caja abierta" })
    }

    @Test
    fun cartSearchAddChangeRemoveAndEmpty() {
        val ui = salesAsCashier().also(::openRegister)
        // Searching "pa" keeps Pan and hides Agua; "7501" finds Agua by its code.
        ui.type("Buscar producto", "pa")
        assertFalse(ui.has("Agua"))
        tile(ui, "Pan")
        ui.type("Buscar producto", "7501")
        tile(ui, "Agua")
        ui.waitFor("2 artículos").click("Cobrar")
        // Agua's + makes 2 × $10 and Quitar drops Pan, so the total is $20; Agua's − then leaves
        // $10.
        lineButton(ui, "Agua", 1)
        lineButton(ui, "Pan", 2)
        ui.waitFor("$20.00")
        lineButton(ui, "Agua", 0)
        assertFalse(ui.has("Pan"))
        ui.waitFor("$10.00").click("Vaciar")
        ui.waitFor("Buscar producto")
        assertFalse(ui.has("artículos"))
    }

    @Test
    fun checkoutStoresTheSaleAndShowsTheReceipt() {
        val ui = salesAsCashier().also(::openRegister)
        // Two Agua and one Pan: 2000 + 2000 = 4000 subtotal, minus the $5 discount gives 3500; $50
        // received gives 1500 change.
        tile(ui, "Agua"); tile(ui, "Agua"); tile(ui, "Pan")
        ui.click("Cobrar")
        ui.type("Descuento ($)", "5").waitFor("$35.00")
        ui.type("Efectivo recibido", "50")
        // The change amount is the text right after the "Vuelto" label.
        val change = ui.texts().indexOf("Vuelto")
        assertEquals("$15.00", ui.texts()[change + 1])
        ui.click("Cobrar $35.00").waitFor("Venta registrada")
        assertEquals(listOf(listOf("4000", "500", "3500", "CASH", "5000", "1500", "Carla")),
            query(ui, "SELECT subtotalCents, discountCents, totalCents, paymentMethod, receivedCents, changeCents, userName FROM sales"))
        assertEquals(listOf(listOf("Agua", "2", "2000"), listOf("Pan", "1", "2000")),
            query(ui, "SELECT productName, CAST(quantity AS INTEGER), lineTotalCents FROM sale_items ORDER BY productName"))
        // Each product's movements sum to its current stock (Agua 5 − 2 = 3, Pan 3 − 1 = 2, Café
        // untouched at 1), and each cart line wrote one SALE movement.
        assertEquals(listOf(listOf("Agua", "3"), listOf("Café", "1"), listOf("Pan", "2")), query(ui,
            "SELECT p.name, CAST(SUM(m.quantity) AS INTEGER) FROM products p JOIN stock_movements m ON m.productId = p.id GROUP BY p.id ORDER BY p.name"))
        assertEquals("2", query(ui, "SELECT COUNT(*) FROM stock_movements WHERE type = 'SALE'")[0][0])
        // Going back from the receipt returns to the search with the cart emptied.
        ui.activity.onBackPressedDispatcher.onBackPressed()
        ui.waitFor("Buscar producto")
        assertFalse(ui.has("artículos"))
    }

    @Test
    fun stockLimitAndShortCashAreRefusedACardPaysTheTotal() {
        val ui = salesAsCashier().also(::openRegister)
        // Café has stock 1, so the second tap is refused with a toast and the cart keeps one item.
        tile(ui, "Café"); tile(ui, "Café")
        assertEquals("No hay más stock de \"Café\"", ShadowToast.getTextOfLatestToast())
        ui.waitFor("1 artículos").click("Cobrar")
        // $10 falls short of $15, so no sale is stored.
        ui.type("Efectivo recibido", "10").click("Cobrar $15.00").waitFor("El efectivo recibido no alcanza")
        assertEquals("0", query(ui, "SELECT COUNT(*) FROM sales")[0][0])
        // A card pays the total: received = total, no change.
        ui.click("Tarjeta").click("Cobrar $15.00").waitFor("Venta registrada")
        assertEquals(listOf(listOf("CARD", "1500", "0")), query(ui, "SELECT paymentMethod, receivedCents, changeCents FROM sales"))
    }

    @Test
    fun scanningAddsTheProductToTheCart() {
        val ui = salesAsCashier().also(::openRegister)
        // 7502 is Pan's code, so Pan is added; 999 matches no product and only raises a toast.
        HomeInventoryTest.ScannerShadow.code = "7502"
        clickIcon(ui, "Escanear código")
        ui.waitFor("1 artículos")
        HomeInventoryTest.ScannerShadow.code = "999"
        clickIcon(ui, "Escanear código")
        assertEquals("No hay producto con el código 999", ShadowToast.getTextOfLatestToast())
    }
}
