package com.valratra.posinvent.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valratra.posinvent.PosApp
import kotlinx.coroutines.flow.first
import unnamed.localize
import unnamed.localizeFormat
import unnamed.showNotification

/** Worker en segundo plano: reintenta la sincronización y avisa si quedan cambios pendientes. */
class SyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val repository = (applicationContext as PosApp).container.syncRepository
        // A null result means the sync succeeded; otherwise it is the error message.
        val error = repository.performSync() ?: return Result.success()
        // first() takes the current pending count and does not wait for changes.
        val pending = repository.observeTables().first()
        // The fixed id 200 makes each failure replace the previous notice instead of stacking.
        if (pending > 0) showNotification(
            applicationContext, 200,
            localizeFormat("%s cambios pendientes de sincronizar", pending),
            localizeFormat("No se pudieron subir: %s. Se reintentará solo.", error),
        )
        // Sin conexión: se reintenta hasta 5 intentos; cualquier otro error falla.
        return if (error == localize("Sin conexión con el servidor") && runAttemptCount < 5) Result.retry()
        else Result.failure()
    }
}
