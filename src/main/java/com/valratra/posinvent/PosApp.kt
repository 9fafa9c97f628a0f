/*
 * Creates the app container once per process, then restores the saved language and preferences,
 * registers the notification channel, restores the currency symbol and schedules sync. All of
 * these steps read the container, so it must be assigned first.
 */
package com.valratra.posinvent

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import unnamed.AppContainer
import unnamed.LocaleHolder
import unnamed.MoneyFormat
import unnamed.localize

class PosApp : Application() {
    lateinit var container: AppContainer

    override fun onCreate() {
        super.onCreate()
        container = AppContainer(this)
        LocaleHolder.currentLanguage.value =
            container.settings.prefs.getString("language", "es") ?: "es"
        container.settings.applyPreferences()
        val channel = NotificationChannel(
            "pos_avisos", "Avisos de POS Nexo",
            NotificationManager.IMPORTANCE_DEFAULT,
        ).apply { description = localize("Ventas, stock mínimo, sincronización y caja") }
        getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
        // Restaurar el símbolo monetario según la moneda guardada.
        val currencyCode = container.settings.prefs.getString("currency", "USD") ?: "USD"
        // A saved code missing from the symbol table falls back to "$".
        MoneyFormat.currencySymbol = MoneyFormat.currencySymbols[currencyCode] ?: "$"
        container.syncRepository.scheduleSync()
    }
}
