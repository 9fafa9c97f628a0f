/*
 * Drives the real activity under Robolectric through the Ui helper. Each test signs in as a newly
 * created offline admin, seeds products, sales or users straight through the app container's
 * repositories and services, then reads the screen's semantics texts. Clicks go through the
 * semantics OnClick action, climbing to a clickable ancestor where the labelled node has none.
 * ScannerShadow replaces the code-scanning client, so a scan yields whatever ScannerShadow.code
 * holds when it is answered, and a test sets that value just before pressing the scan icon.
 */
package com.valratra.posinvent

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import unnamed.CartLine
import unnamed.ProductInput
import unnamed.SessionUser
import unnamed.StringLaunchHandler
import java.lang.reflect.Proxy

/** Home and its role filter; the inventory list; looking a scanned code up. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp", shadows = [HomeInventoryTest.ScannerShadow::class],
    instrumentedPackages = ["com.google.mlkit.vision.codescanner"])
/**
 * The tall screen qualifier keeps more rows on screen at once. Instrumenting the codescanner
 * package is what lets Robolectric apply ScannerShadow to that non-Android class.
 */
class HomeInventoryTest {
    /** Google's code scanner is a device: here its client hands on [code] as the scanned raw value. */
    @Implements(GmsBarcodeScanning::class)
    class ScannerShadow {
        companion object {
            /**
             * This is read each time getRawValue is called, not when the client is made, so
             * changing it between scans changes what the next scan returns.
             */
            var code = ""

            /**
             * Only startScan is answered, with an already completed Task holding a Barcode whose
             * source gives code as its raw value; every other method falls through to proxy's
             * defaults.
             */
            @JvmStatic @Implementation
            fun getClient(context: Context): GmsBarcodeScanner = proxy(GmsBarcodeScanner::class.java) { name ->
                if (name == "startScan") Tasks.forResult(Barcode(proxy(BarcodeSource::class.java) { if (it == "getRawValue") code else null })) else null
            }

            /**
             * Builds a dynamic proxy that answers by method name. A null answer becomes 0 for int
             * returns, because a proxy returning null for a primitive return type throws when it
             * is unboxed.
             */
            private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T = type.cast(
                Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
                    answer(method.name) ?: if (method.returnType == Int::class.javaPrimitiveType) 0 else null
                })
        }
    }

    /**
     * Goes through the offline first-run form, which creates the admin account; signInAs and the
     * users made in the role test reuse the same password.
     */
    private fun signInAsAdmin(ui: Ui) {
        ui.click("Usar solo en este teléfono (sin servidor)")
        ui.type("Nombre", "Ana Admin").type("Usuario", "ana").type("Contraseña (mín. 8)", "secreto123")
            .type("Repetir contraseña", "secreto123").click("Crear y entrar").waitFor("MÓDULOS")
    }

    private fun signInAs(ui: Ui, username: String) {
        clickIcon(ui, "Cerrar sesión")
        ui.waitFor("Bienvenido de nuevo").type("Usuario", username).type("Contraseña", "secreto123").click("Entrar").waitFor("MÓDULOS")
    }

    /** A product made through the app's repository: price = twice [cost]. */
    private fun product(ui: Ui, name: String, barcode: String, category: String, cost: Long, stock: Double, min: Double = 0.0) {
        // saveProduct returns null on success or an error message. Amounts are in cents, so cost
        // 100 shows as $1.00 and its doubled price of 200 as $2.00.
        val error = runBlocking {
            ui.activity.container.productRepository.saveProduct(ProductInput(null, name, null, barcode, category, cost, cost * 2, min, stock), "Ana Admin")
        }
        assertEquals(null, error)
    }

    private fun clickIcon(ui: Ui, description: String) {
        // The first node whose content description contains description is often an icon without a
        // click action, so the loop climbs to the clickable ancestor; it throws if there is none.
        var node = ui.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ui.settle()
    }

    /** Clicks the clickable node whose whole text is [text] (a chip, where cards also name the category). */
    private fun clickExact(ui: Ui, text: String) {
        // The joined texts must equal text exactly, so cards whose merged text only contains the
        // category are skipped; of the matches, the last in tree order is clicked.
        ui.waitFor(text).nodes().last {
            it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } == text && SemanticsActions.OnClick in it.config
        }.config[SemanticsActions.OnClick].action!!.invoke()
        ui.settle()
    }

    private fun back(ui: Ui) {
        ui.activity.onBackPressedDispatcher.onBackPressed()
        ui.waitFor("MÓDULOS")
    }

    @Test
    fun homeShowsGreetingKpisAndOpensEachModule() {
        val ui = Ui()
        signInAsAdmin(ui)
        product(ui, "Café", "111", "Bebidas", 100, 10.0)
        product(ui, "Bolillo", "222", "Panadería", 50, 2.0, min = 5.0)
        val cafe = runBlocking { ui.activity.container.productRepository.products.first().first { it.productName == "Café" } }
        // Two Café at its $2.00 price make the $4.00 that today's sales card must show; waiting
        // for that text lets the KPIs catch up with the sale.
        runBlocking { ui.activity.container.salesService.checkout(listOf(CartLine(cafe, 2.0)), 0, "CASH", 1000, SessionUser("u", "ana", "Ana Admin", "ADMIN")) }
        val texts = ui.waitFor("$4.00").texts()
        assertTrue(texts.toString(), "Hola, Ana Admin" in texts)
        // windowed(2) pairs each text with the next one, so a label counts only when its value
        // follows it directly. Both products count, and there is one low stock item: Bolillo has 2
        // against a minimum of 5, while Café's minimum is 0.
        val kpis = texts.windowed(2)
        assertTrue(texts.toString(), kpis.containsAll(listOf(listOf("Ventas hoy", "$4.00"), listOf("Productos", "2"), listOf("STOCK BAJO", "1"))))
        for ((card, screen) in listOf("Nueva venta y cobro" to "Fondo inicial", "Productos y stock" to "Valor (costo)",
            "Tickets y anulaciones" to "Vendido", "Turno y cierre" to "TURNOS ANTERIORES",
            "Ventas y utilidades" to "Ticket promedio", "Usuarios y servidor" to "Administración")) {
            // Each card must open a screen showing its marker text, and the MÓDULOS heading must
            // be gone before back returns to home.
            ui.click(card).waitFor(screen)
            assertFalse(card, ui.has("MÓDULOS"))
            back(ui)
        }
    }

    @Test
    fun homeShowsOnlyTheModulesOfTheRole() {
        val ui = Ui()
        signInAsAdmin(ui)
        val users = ui.activity.container.userService
        runBlocking {
            // createUser returns null when the user is made; both users get the shared password,
            // so signInAs can use them.
            assertEquals(null, users.createUser("caja", "Carla Caja", "", "secreto123", "CASHIER"))
            assertEquals(null, users.createUser("almacen", "Iván Almacén", "", "secreto123", "INVENTORY"))
        }
        val modules = listOf("Nueva venta y cobro", "Productos y stock", "Tickets y anulaciones", "Turno y cierre", "Ventas y utilidades", "Usuarios y servidor")
        fun shown() = modules.filter { ui.has(it) }
        signInAs(ui, "caja")
        assertEquals(listOf("Nueva venta y cobro", "Tickets y anulaciones", "Turno y cierre"), shown())
        signInAs(ui, "almacen")
        assertEquals(listOf("Productos y stock"), shown())
    }

    @Test
    fun inventoryTilesSearchChipsAndLowStockFilter() {
        val ui = Ui()
        signInAsAdmin(ui)
        product(ui, "Café", "111", "Bebidas", 100, 10.0)
        product(ui, "Té verde", "333", "Bebidas", 40, 1.0, min = 3.0)
        product(ui, "Bolillo", "222", "Panadería", 50, 2.0, min = 5.0)
        ui.click("Productos y stock").waitFor("Bolillo")
        val texts = ui.texts()
        // 3 products, 2 low, value at cost 10×1.00 + 1×0.40 + 2×0.50 = 11.40
        assertTrue(texts.toString(), texts.containsAll(listOf("3", "2 Stock bajo", "$11.40")))
        // A product counts as shown when some text holds its name followed by a space, as in a
        // row's merged text.
        fun shown() = listOf("Café", "Té verde", "Bolillo").filter { name -> ui.texts().any { it.contains("$name ") } }
        ui.type("Buscar por nombre", "boli")
        assertEquals(listOf("Bolillo"), shown())
        ui.type("Buscar por nombre", "")
        clickExact(ui, "Bebidas")
        assertEquals(listOf("Café", "Té verde"), shown())
        clickExact(ui, "Todas")
        assertEquals(listOf("Café", "Té verde", "Bolillo"), shown())
        // Low stock keeps Té verde, with 1 against a minimum of 3, and Bolillo, with 2 against 5;
        // Café, whose minimum is 0, is dropped.
        ui.click("Stock bajo")
        assertEquals(listOf("Té verde", "Bolillo"), shown())
    }

    @Test
    fun scannedCodeOpensItsProductOrTheNewProductForm() {
        val ui = Ui()
        signInAsAdmin(ui)
        product(ui, "Café", "7501234", "Bebidas", 100, 10.0)
        ui.click("Productos y stock").waitFor("Valor (costo)")
        ScannerShadow.code = "7501234"
        clickIcon(ui, "Escanear código")
        ui.waitFor("MOVIMIENTOS").waitFor("Café")
        ui.activity.onBackPressedDispatcher.onBackPressed()
        ui.waitFor("Valor (costo)")
        ScannerShadow.code = "999888"
        clickIcon(ui, "Escanear código")
        ui.waitFor("Nuevo producto").waitFor("999888")
    }

    @Test
    fun unknownCodeWithoutTheRightToCreateShowsTheMessage() {
        val ui = Ui()
        signInAsAdmin(ui)
        val opened = mutableListOf<String>()
        // The handler is called directly with false as its last argument. opened records both the
        // open and the new-product callbacks, so an empty list shows that neither ran and only the
        // toast answered.
        StringLaunchHandler(ui.activity.container.productRepository, ui.activity, { opened += it }, { opened += "new $it" }, MainScope(), false)("999888")
        // Lets the MainScope coroutine run on the main looper before the toast is read.
        ui.settle()
        assertEquals("No hay producto con el código 999888", ShadowToast.getTextOfLatestToast())
        assertTrue(opened.isEmpty())
    }
}
