/*
 * Runs one of two suspend actions, chosen by the mode byte, against an untyped payload. For mode 0
 * it checks the sync link of a LoginViewModel and writes the outcome into its state. For any other
 * mode it deletes the logo files of a LogoRepository and resets its logo settings.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Mode 0 syncs for login and any other mode clears the logo. A
 * payload of the wrong type throws ClassCastException.
 */
class ActionSuspendLambda(
    private val mode: Byte,
    private val payload: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0.toByte() -> (payload as LoginViewModel).run {
                state.update { it.copy(busy = true, error = null, info = null) }
                // A localized message is produced when the phone isn't linked; otherwise the
                // result of performSync is used. A null error counts as success and sets the info
                // message.
                val error = if (!syncRepository.isLinked()) {
                    localize("Este tel\u00e9fono no est\u00e1 conectado al servidor")
                } else {
                    syncRepository.performSync()
                }
                state.update {
                    it.copy(
                        busy = false,
                        error = error,
                        info = if (error == null) localize("Listo. Entra con tu contrase\u00f1a nueva.") else null,
                    )
                }
            }
            else -> (payload as LogoRepository).run {
                photos.photoFile("logo").delete()
                photos.removeByPrefix("logo")
                val now = System.currentTimeMillis()
                settings.setLogoAt(0L)
                settings.prefs.edit().putBoolean("logo_pending", false).apply()
                // The logoAt setting row is upserted with a null value, keyed by the timestamp
                // taken before the reset.
                syncDao.upsertAll(listOf(CompanySettingEntity(now, "logoAt", null)))
            }
        }
    }
}
