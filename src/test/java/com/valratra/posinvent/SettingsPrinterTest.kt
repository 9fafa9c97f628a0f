/*
 * Covers ticket printing over simulated Bluetooth, business data, language, logo, printer
 * preferences and user management, driving the app's screens under Robolectric. bluetooth()
 * enables the adapter with two bonded devices and returns a Sink holding every byte written to the
 * printer's socket, which assertTicket() then checks. Printer choice and options are read back
 * from the "pos_settings" preferences. Restart checks clear the shared currency symbol or language
 * and call PosApp.onCreate() again, and reset() restores both after each test.
 */
package com.valratra.posinvent

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothDevice
import unnamed.BluetoothPrinter
import unnamed.CartLine
import unnamed.LocaleHolder
import unnamed.MoneyFormat
import unnamed.ProductInput
import unnamed.SaleOkResult
import unnamed.SessionUser
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PipedOutputStream

/** Ticket printing, business data, language, logo, printer settings and users. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class SettingsPrinterTest {
    /**
     * LocaleHolder and MoneyFormat are process-wide objects, so a test that switches to English or
     * euros would otherwise carry over into the next one.
     */
    @After
    fun reset() {
        LocaleHolder.currentLanguage.value = "es"
        MoneyFormat.currencySymbol = "$"
    }

    private fun signInAsAdmin(ui: Ui): Ui = ui.click("Usar solo en este teléfono (sin servidor)")
        .type("Nombre", "Ana").type("Usuario", "ana").type("Contraseña (mín. 8)", "secreto123")
        .type("Repetir contraseña", "secreto123").click("Crear y entrar").waitFor("MÓDULOS")

    /**
     * Does not wait; callers wait for "MÓDULOS" or for an error text.
     */
    private fun signIn(ui: Ui, user: String, password: String): Ui =
        ui.type("Usuario", user).type("Contraseña", password).click("Entrar")

    /** Back to home, then "Cerrar sesión". */
    private fun signOut(ui: Ui): Ui {
        // Presses back until the home screen shows, because that is where "Cerrar sesión" is
        // looked for.
        while (!ui.has("MÓDULOS")) { ui.activity.onBackPressedDispatcher.onBackPressed(); ui.settle() }
        return clickIcon(ui, "Cerrar sesión").waitFor("Entrar")
    }

    /**
     * The same preferences file the app reads, so tests can seed and check printer settings
     * directly.
     */
    private fun prefs(ui: Ui) = ui.activity.getSharedPreferences("pos_settings", Context.MODE_PRIVATE)

    /** The bytes the app writes to the printer's socket. */
    private class Sink : PipedOutputStream() {
        val bytes = ByteArrayOutputStream()
        // Writes go into bytes instead of a pipe, so no reader on the other end is needed.
        override fun write(b: Int) = bytes.write(b)
        override fun write(b: ByteArray, off: Int, len: Int) = bytes.write(b, off, len)
        // flush and close do nothing, so the bytes stay readable after the app closes the socket
        // when a print ends.
        override fun flush() {}
        override fun close() {}
        // ISO_8859_1 maps each byte to exactly one char, so control bytes and ticket text can be
        // checked with string calls.
        fun text() = String(bytes.toByteArray(), Charsets.ISO_8859_1)
    }

    /** Bluetooth on, permission granted, two bonded devices (a headset, then a printer). */
    private fun bluetooth(ui: Ui): Sink {
        shadowOf(ui.activity.application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS)
        val adapter = ui.activity.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(true)
        fun device(address: String, name: String): BluetoothDevice =
            ShadowBluetoothDevice.newInstance(address).also { shadowOf(it).setName(name) }
        // The headset is bonded first, yet the settings test expects the printer to be listed
        // above it.
        val printer = device("00:11:22:33:44:55", "MTP-II Printer")
        shadowOf(adapter).setBondedDevices(setOf(device("AA:BB:CC:DD:EE:FF", "Auriculares"), printer))
        // Every RFCOMM socket of the shadow device is one shared socket.
        val socket = printer.createRfcommSocketToServiceRecord(BluetoothPrinter.SPP_UUID)
        // The Sink becomes the socket's output, so anything printed to this device lands in it.
        return Sink().also { shadowOf(socket).setOutputStream(it) }
    }

    /**
     * Seeds the saved printer with the bonded printer's address, so tests can print without going
     * through the picker.
     */
    private fun savePrinter(ui: Ui) =
        prefs(ui).edit().putString("printer_address", "00:11:22:33:44:55").putString("printer_name", "MTP-II Printer").commit()

    private fun clickIcon(ui: Ui, description: String): Ui {
        // Requires an exact element of the content-description list on a clickable node and takes
        // the last match.
        ui.nodes().last {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description) &&
                SemanticsActions.OnClick in it.config
        }.config[SemanticsActions.OnClick].action!!.invoke()
        ui.settle(); return ui
    }

    /** Clicks the switch on the same line as [text]. */
    private fun clickSwitch(ui: Ui, text: String): Ui {
        // The label is the last node whose text contains [text]; the switch clicked is the
        // toggleable node whose vertical centre is nearest, so a label centred at y 400 picks a
        // switch at 402 over one at 480.
        val label = ui.nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) } }
        ui.nodes().filter { SemanticsProperties.ToggleableState in it.config }
            .minBy { Math.abs(it.boundsInRoot.center.y - label.boundsInRoot.center.y) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ui.settle(); return ui
    }

    /** Waits for each of [texts]. */
    private fun see(ui: Ui, vararg texts: String): Ui = ui.also { texts.forEach { ui.waitFor(it) } }

    private fun assertTicket(sink: Sink, width: Int, vararg lines: String) {
        val text = sink.text()
        // Each ticket must begin with ESC @; only its first 40 characters are shown on failure.
        assertTrue(text.take(40), text.startsWith("\u001b@"))
        // The dash rule must be exactly [width] long, 32 for the default 58 mm paper and 48 for 80
        // mm, so a longer run fails.
        assertTrue(text, text.contains("-".repeat(width)) && !text.contains("-".repeat(width + 1)))
        lines.forEach { assertTrue("$it in $text", text.contains(it)) }
    }

    /** A sale of Café through the app's checkout; returns its id. */
    private fun sale(ui: Ui): String = runBlocking {
        val products = ui.activity.container.getProductRepository()
        // Café costs 500 and sells at 1200 cents with stock 10; two paid with 3000 give a $24
        // total.
        products.saveProduct(ProductInput(null, "Café", null, "7501", null, 500, 1200, 0.0, 10.0), "Ana")
        val ana = SessionUser("u-ana", "ana", "Ana", "ADMIN")
        ui.activity.container.getSalesService().openRegister(ana, 5000)
        val cafe = products.products.first().first { it.productName == "Café" }
        (ui.activity.container.getSalesService().checkout(listOf(CartLine(cafe, 2.0)), 0, "CASH", 3000, ana) as SaleOkResult).saleId
    }

    @Test
    fun printerSettingsPickThePrinterPaperSwitchesAndTestPage() {
        val ui = Ui()
        val sink = bluetooth(ui)
        signInAsAdmin(ui).click("Ajustes").click("Elegir impresora").waitFor("MTP-II Printer")
        val texts = ui.texts()
        // Compares positions in the screen texts: the printer must come before the headset
        // although it was bonded second.
        assertTrue(texts.toString(), texts.indexOfFirst { it.contains("MTP-II") } < texts.indexOfFirst { it.contains("Auriculares") })
        ui.click("MTP-II Printer").waitFor("Cambiar impresora")
        // Choosing a device saves its address at once.
        assertEquals("00:11:22:33:44:55", prefs(ui).getString("printer_address", null))
        ui.click("80 mm")
        clickSwitch(ui, "Imprimir al terminar cada venta")
        clickSwitch(ui, "Imprimir el logo del negocio")
        // The defaults passed to getInt and getBoolean are the opposite of the expected values, so
        // each assertion passes only if the setting was written.
        assertEquals(80, prefs(ui).getInt("paper_width", 58))
        assertTrue(prefs(ui).getBoolean("auto_print", false))
        assertFalse(prefs(ui).getBoolean("print_logo", true))
        ui.click("Prueba").waitFor("Página de prueba enviada", 10000)
        // The test page goes to the chosen printer, and its 48-dash rule follows from the 80 mm
        // choice.
        assertTicket(sink, 48, "2 x $1.50", "TOTAL")
    }

    @Test
    fun receiptPrintsTheTicketOnTheSavedPrinter() {
        val ui = Ui()
        val sink = bluetooth(ui)
        signInAsAdmin(ui)
        savePrinter(ui)
        sale(ui)
        // With the printer saved and the default paper, the receipt's Print sends a ticket with a
        // 32-dash rule.
        see(ui.click("Tickets y anulaciones"), "Ticket ").click("Ticket ").click("Imprimir").waitFor("Ticket impreso", 10000)
        assertTicket(sink, 32, "2 x $12.00", "TOTAL")
    }

    @Test
    fun autoPrintPrintsANewSaleOnce() {
        val ui = Ui()
        val sink = bluetooth(ui)
        signInAsAdmin(ui)
        savePrinter(ui)
        // auto_print is seeded before the sale, so the app's own checkout triggers the print.
        prefs(ui).edit().putBoolean("auto_print", true).commit()
        runBlocking {
            ui.activity.container.getProductRepository()
                .saveProduct(ProductInput(null, "Agua", null, "7501", null, 500, 1000, 0.0, 5.0), "Ana")
        }
        // This time the sale goes through the UI as the admin, who first opens the register with
        // $100.
        ui.click("Vender").type("Fondo inicial", "100").click("Abrir caja").waitFor("Buscar producto")
        see(ui, "Agua")
        ui.nodes().first { n ->
            SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Agua" }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        ui.settle()
        // "Exacto" fills the received cash with the total before paying.
        ui.click("Cobrar  →").click("Exacto").click("Cobrar $").waitFor("Venta registrada").waitFor("Ticket impreso", 10000)
        // Extra settling gives any second print time to reach the sink before counting.
        ui.settle(20)
        assertTicket(sink, 32, "1 x $10.00")
        // Splitting on "TOTAL" yields one more piece than there are occurrences, so size − 1 = 1
        // means exactly one ticket was printed.
        assertEquals(1, sink.text().split("TOTAL").size - 1)
    }

    @Test
    fun printWithoutASavedPrinterShowsItsMessage() {
        val ui = Ui()
        // Bluetooth is ready but no printer is saved, so Print must show the message pointing to
        // the printer settings.
        bluetooth(ui)
        signInAsAdmin(ui)
        sale(ui)
        see(ui.click("Tickets y anulaciones"), "Ticket ").click("Ticket ").click("Imprimir")
            .waitFor("Elige una impresora en Ajustes → Impresora de tickets.")
        // The error's close button takes the message away.
        assertFalse(ui.click("Cerrar").has("Elige una impresora"))
    }

    @Test
    fun businessDataShowsOnTheTicketAndAmountsAndSurvivesARestart() {
        val ui = signInAsAdmin(Ui()).click("Ajustes")
        ui.type("Nombre en el ticket", "Tienda Sol").type("Mensaje al pie del ticket", "Vuelva pronto")
            .click("EUR").click("Guardar").waitFor("Datos del negocio guardados")
        // Choosing EUR shows € in the preview alongside the saved name and footer.
        ui.click("Vista previa").waitFor("Tienda Sol").waitFor("Vuelva pronto").waitFor("€")
        // Resetting the in-memory symbol and rerunning onCreate proves that € and the business
        // name are reloaded from storage.
        MoneyFormat.currencySymbol = "$"
        val app = ui.activity.application as PosApp
        app.onCreate()
        assertEquals("€", MoneyFormat.currencySymbol)
        assertEquals("Tienda Sol", app.container.settings.getBusinessName())
        // A fresh Ui signs in again, and home amounts now show €.
        signIn(Ui(), "ana", "secreto123").waitFor("MÓDULOS").waitFor("€0")
    }

    @Test
    fun languageSwitchesOnLoginAndInSettingsAndSurvivesARestart() {
        // The language choice is also on the sign-in screen, and it changes the texts in both
        // directions.
        val ui = Ui().click("English").waitFor("Use only on this phone (no server)")
        ui.click("Español").waitFor("Usar solo en este teléfono (sin servidor)")
        signInAsAdmin(ui).click("Ajustes").click("English").waitFor("Settings").waitFor("Users and cashiers")
        // Resetting to "es" before onCreate shows that the saved "en" is reloaded, and a new
        // screen opens in English.
        LocaleHolder.currentLanguage.value = "es"
        (ui.activity.application as PosApp).onCreate()
        assertEquals("en", LocaleHolder.currentLanguage.value)
        Ui().waitFor("Sign in")
    }

    @Test
    fun logoIsPickedShownAndRemoved() {
        val ui = signInAsAdmin(Ui()).click("Ajustes").click("Elegir logo")
        val file = File(ui.activity.cacheDir, "picked.png")
        // A 64 × 32 PNG is written to the cache and returned as the picker's result through the
        // activity shadow.
        file.outputStream().use { Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val request = shadowOf(ui.activity).nextStartedActivityForResult
        shadowOf(ui.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        ui.waitFor("Cambiar logo").waitFor("Quitar")
        val settings = ui.activity.container.settings
        // getLogoAt is above 0 once a logo is stored and 0 after it is removed.
        assertTrue(settings.getLogoAt() > 0L)
        ui.click("Quitar").waitFor("Elegir logo")
        assertEquals(0L, settings.getLogoAt())
    }

    @Test
    fun cashierCreatedHereSignsInAndSeesOnlyCashierModules() {
        val ui = signInAsAdmin(Ui()).click("Ajustes").click("Usuarios y cajeros")
        // The new-user form is open once its email field label shows.
        clickIcon(ui, "Nuevo usuario").waitFor("Correo (para el aviso de bienvenida)")
        ui.type("Nombre", "Beto").type("Usuario", "beto").type("Contraseña (mín. 8)", "cajero123").click("Crear")
        see(ui, "@beto")
        // The cashier's home shows "Vender" but neither "Ajustes" nor "Reportes".
        signIn(signOut(ui), "beto", "cajero123").waitFor("MÓDULOS").waitFor("Vender")
        assertFalse(ui.texts().toString(), ui.has("Ajustes") || ui.has("Reportes"))
    }

    @Test
    fun passwordChangeWorksAtTheNextSignIn() {
        val ui = see(signInAsAdmin(Ui()).click("Ajustes").click("Usuarios y cajeros"), "@ana").click("Cambiar contraseña")
        ui.type("Contraseña (mín. 8)", "nuevaclave9").click("Guardar")
        signOut(ui)
        // The old password is refused; the test waits for a text containing "incorrect".
        signIn(ui, "ana", "secreto123").waitFor("incorrect")
        signIn(ui, "ana", "nuevaclave9").waitFor("MÓDULOS")
    }

    @Test
    fun ownUserAndLastAdminCannotBeDeactivatedAndTheUserNameIsChecked() {
        val ui = see(signInAsAdmin(Ui()).click("Ajustes").click("Usuarios y cajeros"), "@ana")
        // The switch nearest "Cambiar contraseña" is on ana's own row, and toggling it shows the
        // refusal.
        see(clickSwitch(ui, "Cambiar contraseña"), "No puedes desactivar tu propio usuario")
        val users = ui.activity.container.getUserService()
        // Through the user service, deactivating ana, the only admin, is refused with its message.
        assertEquals("Debe quedar al menos un administrador activo", runBlocking { users.setUserActive("ana", false, "beto") })
        // Creating a user with no username fails the 3-to-30-letter username check.
        clickIcon(ui, "Nuevo usuario").type("Nombre", "Beto").click("Crear").waitFor("Usuario: 3 a 30 letras")
    }
}
