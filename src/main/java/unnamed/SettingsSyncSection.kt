/*
 * Renders the sync part of settings: link status, time of the last successful sync, size of the
 * pending queue and any stored sync error, followed by either a form that links this device or the
 * controls for a linked one. The caller owns every piece of editable state (server URL, key,
 * linking flag, message, key-dialog flag) and the coroutine scope that runs linking and syncing.
 * Link status and stored preferences are read directly, so they refresh only when revision
 * changes, while pendingCount and syncing are observed live. A link attempt calls link first, and
 * only on success does it clear the inputs, post a green message and call syncNow.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Key
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Sección de sincronización de la configuración. */
@Composable
fun SettingsSyncSection(
    syncRepository: SyncRepository,
    settings: SettingsStore,
    scope: CoroutineScope,
    revision: State<Int>,
    pendingCount: State<Int>,
    serverUrl: MutableState<String>,
    syncKey: MutableState<String>,
    linking: MutableState<Boolean>,
    message: MutableState<Pair<String, Boolean>?>,
    syncing: State<Boolean>,
    keyVisible: MutableState<Boolean>,
) {
    // Any change to revision recomposes this block, which re-reads isLinked() and the stored
    // preferences. Plain preference reads never trigger recomposition on their own.
    key(revision.value) {
        // isLinked is read once per keyed pass, so every branch below agrees on the same value
        // during one composition.
        val linked = syncRepository.isLinked()
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            iconBadge(
                icon = if (linked) Icons.Filled.CloudDone else Icons.Filled.CloudOff,
                fg = if (linked) AppColors.colorGreen else AppColors.colorSecondaryText,
                bg = if (linked) AppColors.colorGreenSoft else AppColors.colorPeachSoft,
                size = 44.dp,
            )
            Spacer(Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = localize(if (linked) "Vinculado" else "Sin vincular"),
                    style = MaterialTheme.typography.titleMedium,
                    color = AppColors.colorDeepTeal,
                )
                // A stored timestamp of 0, which is also the default when the key is missing,
                // counts as never synced. The key is read twice, once for the test and once for
                // the formatted text.
                val lastText = when {
                    !linked -> localize("Los datos solo están en este teléfono.")
                    settings.prefs.getLong("last_sync_ok", 0L) > 0 -> localizeFormat(
                        "Última sincronización: %s",
                        MoneyFormat.formatDateTime(settings.prefs.getLong("last_sync_ok", 0L)),
                    )
                    else -> localize("Aún no se ha sincronizado.")
                }
                Text(
                    text = lastText,
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.colorSecondaryText,
                )
            }

            // Cola pendiente — se refleja en vivo.
            Pill(
                text = if (pendingCount.value == 0) {
                    // Zero pending shows the up-to-date label in green. Any other count, for
                    // example 3, is formatted into the amber pending label.
                    localize("AL DÍA")
                } else {
                    localizeFormat("%s PENDIENTES", pendingCount.value)
                },
                bg = if (pendingCount.value == 0) AppColors.colorGreenSoft else AppColors.colorAmberSoft,
                fg = if (pendingCount.value == 0) AppColors.colorGreen else AppColors.colorAmber,
            )
        }
        // The last stored error is shown only while linked, so an unlinked device never shows it
        // even if it is still stored.
        if (linked) settings.prefs.getString("last_sync_error", null)?.let { Pill(text = it, bg = AppColors.colorRedSoft, fg = AppColors.colorRed) }

        if (!linked) {
            // The typed values live in the caller's state, so they survive the block being
            // recreated when revision changes.
            TwTextField(value = serverUrl.value, onValueChange = { serverUrl.value = it }, label = localize("Servidor"), leading = Icons.Filled.Cloud, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri))
            TwTextField(value = syncKey.value, onValueChange = { syncKey.value = it }, label = localize("Clave de sincronización"), leading = Icons.Filled.Key, visualTransformation = PasswordVisualTransformation())
            GradientButton(
                text = localize("Vincular este dispositivo"),
                loading = linking.value,
                onClick = {
                    linking.value = true
                    scope.launch {
                        // Link returns a Result. On failure the exception message is shown in red,
                        // or a fallback text when the message is null.
                        val r = syncRepository.link(serverUrl.value, syncKey.value)
                        r.onSuccess {
                            // The inputs are cleared only on success, so after a failed attempt
                            // the URL and key stay filled in for a retry.
                            serverUrl.value = ""; syncKey.value = ""
                            message.value = localize("Dispositivo vinculado. Sincronizando…") to true
                            syncRepository.syncNow()
                        }.onFailure { message.value = localize(it.message ?: "Error al vincular") to false }
                        // This line runs after both branches, and on success only after syncNow
                        // returns, so the button keeps loading until then.
                        linking.value = false
                    }
                },
            )
        } else {
            // The button also shows loading while a link attempt is still running, since that
            // attempt can end by starting a sync itself.
            GradientButton(
                text = localize(if (syncing.value) "Sincronizando…" else "Sincronizar ahora"),
                loading = syncing.value || linking.value,
                onClick = { scope.launch { syncRepository.syncNow() } },
            )
            OutlinedButton(
                onClick = { keyVisible.value = true },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
            ) {
                Icon(
                    Icons.Filled.Key,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
                Spacer(Modifier.width(6.dp))
                Text(localize("Compartir clave de sincronización"))
            }
            // Unlink is called directly, outside the coroutine scope, and the message is marked
            // false, so it shows in the red style.
            TextButton(
                onClick = { syncRepository.unlink(); message.value = localize("Dispositivo desvinculado.") to false },
            ) { Text(localize("Desvincular (conserva los datos)")) }
        }
        // The message sits outside both branches, so it stays visible across linking and unlinking
        // until the caller clears it.
        message.value?.let { (text, ok) -> Pill(text, bg = if (ok) AppColors.colorGreenSoft else AppColors.colorRedSoft, fg = if (ok) AppColors.colorGreen else AppColors.colorRed) }
        // The dialog is shown while keyVisible is true and receives that same state.
        if (keyVisible.value) inviteDialog(syncRepository, settings, keyVisible)
    }
}
