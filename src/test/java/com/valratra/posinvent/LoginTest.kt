/*
 * Drives first-run admin creation, the admin form's checks, sign-in with its lockout, sign-out and
 * the background time-out through the Ui helper. Timed rules are tested by advancing Robolectric's
 * main looper clock instead of waiting. Backgrounding is done by taking the activity controller
 * through pause, stop, restart and resume.
 */
package com.valratra.posinvent

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** First run, sign in with the lockout, sign out and the background time-out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class LoginTest {
    /**
     * Fills and submits the form without waiting for the result, so each caller checks for home or
     * for the error it expects.
     */
    private fun fillAdminForm(ui: Ui, name: String, password: String, repeat: String) {
        ui.click("Usar solo en este teléfono (sin servidor)").waitFor("Crea tu cuenta de administrador")
        ui.type("Nombre", name).type("Usuario", "admin")
            .type("Contraseña (mín. 8)", password).type("Repetir contraseña", repeat)
            .click("Crear y entrar")
    }

    private fun signInAsAdmin(ui: Ui) {
        fillAdminForm(ui, "Ana Admin", "secreto123", "secreto123")
        ui.waitFor("Hola, Ana Admin")
    }

    /** Clicks the icon button whose content description is [description]. */
    private fun clickIcon(ui: Ui, description: String) {
        val icon = ui.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
        // Climbs from the described icon to its nearest clickable ancestor; the loop throws if
        // there is none.
        var node = icon
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ui.settle()
    }

    private fun signOut(ui: Ui) {
        clickIcon(ui, "Cerrar sesión")
        ui.waitFor("Bienvenido de nuevo")
    }

    /**
     * This does not wait either; callers wait for the message or the home screen that should
     * follow.
     */
    private fun signIn(ui: Ui, password: String) {
        ui.type("Usuario", "admin").type("Contraseña", password).click("Entrar")
    }

    @Test
    fun firstRunCreatesTheAdminAndLandsOnHome() {
        val ui = Ui().waitFor("Usar solo en este teléfono (sin servidor)")
        signInAsAdmin(ui)
        ui.waitFor("MODO OFFLINE")
    }

    @Test
    fun adminFormShowsItsChecks() {
        val ui = Ui()
        fillAdminForm(ui, "", "secreto123", "secreto123")
        ui.waitFor("Completa nombre y usuario")
        ui.type("Nombre", "Ana Admin").type("Repetir contraseña", "otra12345").click("Crear y entrar")
        ui.waitFor("Las contraseñas no coinciden")
        assertFalse(ui.has("Hola,"))
    }

    @Test
    fun wrongPasswordLocksAfterFiveThenRightOneSignsIn() {
        val ui = Ui()
        signInAsAdmin(ui)
        signOut(ui)
        signIn(ui, "malmal123")
        ui.waitFor("Usuario o contraseña incorrectos")
        // Four more wrong passwords, malmal120 to malmal123, make five failures, which brings up
        // the lockout message.
        repeat(4) { signIn(ui, "malmal12$it") }
        ui.waitFor("Demasiados intentos. Espera 30 s")
        assertFalse(ui.has("Hola,"))
        // 31 s is past the 30 s lockout, so the right password signs in afterwards.
        shadowAdvance(ui, 31_000)
        signIn(ui, "secreto123")
        ui.waitFor("Hola, Ana Admin")
    }

    /** The sign-out button is driven by [signOut] in the sign-in test; this is the background rule. */
    @Test
    fun moreThanFiveMinutesInTheBackgroundSignsOut() {
        val ui = Ui()
        signInAsAdmin(ui)
        ui.controller.pause().stop()
        // Four minutes in the background keeps the session.
        shadowAdvance(ui, 4 * 60_000)
        ui.controller.restart().resume()
        ui.waitFor("Hola, Ana Admin")
        ui.controller.pause().stop()
        // Five minutes and one second is past the limit, so returning shows the sign-in screen.
        shadowAdvance(ui, 5 * 60_000 + 1_000)
        ui.controller.restart().resume()
        ui.waitFor("Bienvenido de nuevo")
    }

    /** Moves Robolectric's clocks (SystemClock.elapsedRealtime included) forward by [millis]. */
    private fun shadowAdvance(ui: Ui, millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        ui.settle()
    }
}
