/*
 * Lays out the settings screen as a scrolling, width-capped column of five titled cards (language,
 * business, ticket printer, server sync and administration), followed by a version line. The
 * caller owns every state holder, the coroutine scope and the click callbacks. This function
 * creates no state of its own beyond the scroll position and only forwards them into the card
 * bodies. Four card bodies come from ContentSlot, SettingsScreenContent and SwitchedComposeLambda
 * and are invoked in place with the card's scope and the current composer. The sync card calls
 * SettingsSyncSection directly.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.filled.Store
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

@Composable
fun SettingsContent(settings: SettingsStore, logo: LogoRepository, scope: CoroutineScope, ticketName: MutableState<String>, ticketFooter: MutableState<String>, currencyCode: MutableState<String>, saveStatus: MutableState<Pair<String, Boolean>?>, printer: BluetoothPrinter, syncRepository: SyncRepository, revision: State<Int>, pendingCount: State<Int>, serverUrl: MutableState<String>, syncKey: MutableState<String>, linkingFlag: MutableState<Boolean>, syncingFlag: State<Boolean>, keyVisible: MutableState<Boolean>, onUsersClick: () -> Unit, onCategoriesClick: () -> Unit) {
    // imePadding sits inside the scroll, so when the keyboard opens the content gains bottom
    // padding and lower fields can still be scrolled into view.
    Box(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).imePadding(), contentAlignment = Alignment.TopCenter) {
        // widthIn comes before fillMaxWidth, so the width is capped. On a 900 dp tablet the column
        // is 640 dp wide and centered by the Box; on a 360 dp phone it takes 360 dp and the
        // horizontal padding leaves 328 dp for content.
        Column(modifier = Modifier.widthIn(max = 640.dp).fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 32.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {

            // This title is not passed through localize, so it reads the same in every language.
            featureCard(
                title = "Idioma · Language",
                icon = Icons.Filled.Language
            ) {
                ContentSlot(settings, 2).invoke(this, currentComposer, 0)
            }

            featureCard(
                title = localize("Negocio (lo ven todos los teléfonos de la empresa)"),
                icon = Icons.Filled.Store
            ) {
                SettingsScreenContent(settings, logo, scope, ticketName, ticketFooter, currencyCode, saveStatus).invoke(this, currentComposer, 0)
            }

            featureCard(
                title = localize("Impresora de tickets (este teléfono)"),
                icon = Icons.Filled.Print
            ) {
                SwitchedComposeLambda(settings, printer, 4)(this, currentComposer, 0)
            }

            featureCard(
                title = localize("Servidor y sincronización"),
                icon = Icons.Filled.Cloud
            ) {
                SettingsSyncSection(syncRepository, settings, scope, revision, pendingCount, serverUrl, syncKey, linkingFlag, saveStatus, syncingFlag, keyVisible)
            }

            featureCard(
                title = localize("Administración"),
                icon = Icons.Filled.Group
            ) {
                SwitchedComposeLambda(onUsersClick, onCategoriesClick, 5)(this, currentComposer, 0)
            }

            // The device prefix is read from settings directly each time this function recomposes.
            Text("POS Ventaluz 0.5.0 · dispositivo ${settings.getDevicePrefix()}\nApp desarrollada by @tallerdev", color = AppColors.colorMutedText, style = MaterialTheme.typography.bodySmall)
        }
    }
}
