/*
 * Hosts the Compose UI with edge-to-edge dark transparent bars and requests the notification
 * permission on API 33 and up when it is missing. onStop stamps elapsed realtime into the shared
 * session monitor, and onStart reads that stamp to expire the session.
 */
package com.valratra.posinvent

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.currentComposer
import unnamed.AppContainer
import unnamed.MainActivityContent

class MainActivity : ComponentActivity() {
    val container: AppContainer get() = (application as PosApp).container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(SystemBarStyle.dark(android.graphics.Color.TRANSPARENT))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        setContent {
            MainActivityContent(this, 0).invoke(currentComposer, 0)
        }
    }

    override fun onStart() {
        super.onStart()
        val monitor = container.sessionMonitor
        // Tras más de 5 minutos en segundo plano se descarta la sesión.
        if (monitor.lastStoppedAt > 0L &&
            SystemClock.elapsedRealtime() - monitor.lastStoppedAt > 300_000L) {
            // Example: stopped at 1,000,000 ms and restarted at 1,400,000 ms gives 400,000 >
            // 300,000, so the session is cleared. A stamp of 0 means no onStop has happened yet,
            // so the check is skipped.
            monitor.sessionState.value = null
        }
        // Clearing the stamp keeps a later onStart from reusing it.
        monitor.lastStoppedAt = 0L
    }

    override fun onStop() {
        super.onStop()
        container.sessionMonitor.lastStoppedAt = SystemClock.elapsedRealtime()
    }
}
