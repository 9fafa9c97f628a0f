/*
 * Robolectric tests of app start: the first checks that the start screen shows its three start
 * choices, prints its texts, saves it as target/start-screen.png and finds the "pos_avisos"
 * notification channel; the second stores English and euros in the "pos_settings" preferences,
 * runs PosApp.onCreate again and checks that the language and the currency symbol follow.
 */
package com.valratra.posinvent

import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.LocaleHolder
import unnamed.MoneyFormat
import java.io.File

/** The start. Also the README's start command: prints the first screen and saves its picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun startShowsTheStartChoices() {
        val ui = Ui().waitFor("Usar solo en este teléfono (sin servidor)")
        println("First screen:\n" + ui.texts().joinToString("\n") { "  $it" })
        ui.screenshot(File("target/start-screen.png"))
        ui.waitFor("Registrar mi negocio").waitFor("Escanear QR de mi empresa")
        val manager = ui.activity.getSystemService(NotificationManager::class.java)
        assertNotNull(manager!!.getNotificationChannel("pos_avisos"))
    }

    @Test
    fun startRestoresLanguageAndCurrency() {
        val ui = Ui()
        val app = ui.activity.application as PosApp
        app.getSharedPreferences("pos_settings", Context.MODE_PRIVATE).edit()
            .putString("language", "en").putString("currency", "EUR").commit()
        // Ui() had already created the app before the preferences held these values, so onCreate
        // is called a second time; commit above writes them synchronously before that call.
        app.onCreate()
        try {
            assertEquals("en", LocaleHolder.currentLanguage.value)
            assertEquals("€", MoneyFormat.currencySymbol)
        } finally {
            // Spanish and "$" are put back even when an assertion fails, since the other tests
            // wait for Spanish texts.
            LocaleHolder.currentLanguage.value = "es"
            MoneyFormat.currencySymbol = "$"
        }
    }
}
