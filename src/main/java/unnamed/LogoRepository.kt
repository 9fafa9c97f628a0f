/*
 * Saves a chosen image as the business logo. Only if compression succeeds does it stamp one
 * millisecond time on the file, the settings store, a pending flag and a synced settings row.
 */
package unnamed

import android.net.Uri
import com.valratra.posinvent.data.local.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Guarda el logo del negocio y registra la marca de tiempo del cambio. */
class LogoRepository(
    db: AppDatabase,
    val settings: SettingsStore,
    val photos: PhotoCache,
) {
    val syncDao = db.syncDao()

    suspend fun saveLogo(uri: Uri): Boolean {
        val ok = withContext(Dispatchers.IO) { photos.compressPhoto(uri, "logo") }
        // A failed compression leaves the file time, settings and sync rows untouched and reports
        // false.
        if (!ok) return false
        val at = System.currentTimeMillis()
        photos.photoFile("logo").setLastModified(at)
        settings.setLogoAt(at)
        settings.prefs.edit().putBoolean("logo_pending", true).apply()
        syncDao.upsertAll(
            listOf(CompanySettingEntity(at, "logoAt", at.toString())))
        return true
    }
}
