package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Renders a single user row.
 *
 * Displays:
 * - Avatar initial
 * - Name
 * - Username + role + email
 * - Change-password action
 * - Enable/disable toggle switch
 */
@Composable
fun UserRowContent(
    user: UserEntity,
    scope: CoroutineScope,
    callbacks: PrinterSession,
    repository: SessionUser,
    dialogState: MutableState<UserEntity?>,
    statusState: MutableState<String?>
) {
    // ── Outer Row ─────────────────────────────────────────────────────
    val rowModifier = Modifier.padding(14.dp)

    val rowArrangement = Arrangement.Start
    val rowAlignment = Alignment.CenterVertically

    Row(rowModifier, rowArrangement, rowAlignment) {
        // ── Avatar Box ────────────────────────────────────────────────────
        val avatarMod1 = Modifier.padding(end = 12.dp)
        // A 50 percent corner makes the avatar round; clipping before background keeps the
        // fill inside it, and the end padding above stays uncolored.
        val avatarMod2 = avatarMod1.clip(RoundedCornerShape(50))
        val bg = if (user.active) AppColors.colorWhiteBlue else AppColors.colorPeachSoft
        // Padding after background puts the 12 dp inset inside the colored circle.
        val avatarMod3 = avatarMod2.background(bg).padding(12.dp)

        Box(avatarMod3, Alignment.TopStart) {
            // An empty displayName yields an empty initial. Locale.ROOT keeps uppercasing the same
            // whatever the device locale is.
            val initial = user.displayName.take(1).uppercase(Locale.ROOT)
            Text(
                initial,
                color = if (user.active) AppColors.colorOnPrimaryContainer else AppColors.colorMutedText
            )
        }

        // ── Info Column ───────────────────────────────────────────────────
        // The weight of 1 gives this column all width left after the avatar and switch, keeping
        // the switch at the row end.
        val infoMod = Modifier.weight(1.0f)
        Column(infoMod, Arrangement.Top, Alignment.Start) {
            // Name
            Text(
                user.displayName,
                color = if (user.active) AppColors.colorDeepTeal else AppColors.colorMutedText,
                style = MaterialTheme.typography.titleSmall
            )

            // Meta line: @username · Role · email
            val username = user.username
            // Known role codes get localized labels; any other value is shown as stored.
            val roleLabel = when (val r = user.role) {
                "ADMIN" -> localize("Administrador")
                "INVENTORY" -> localize("Inventario")
                "CASHIER" -> localize("Cajero")
                else -> r
            }
            val emailPart = user.email?.let { " · $it" } ?: ""
            // A null email drops the separator as well: username u1 with the unmapped role VIEWER
            // and no email gives "@u1 · VIEWER".
            val meta = "@$username · $roleLabel$emailPart"
            Text(
                meta,
                color = AppColors.colorSecondaryText,
                style = MaterialTheme.typography.bodySmall
            )

            // Change-password action
            val clickTarget = localize("Cambiar contraseña")
            val actionMod1 = Modifier.clip(RoundedCornerShape(6.dp))
            // The click callback is rebuilt only when user changes, so recomposing with the same
            // user keeps the same instance in clickable.
            @Suppress("UNCHECKED_CAST")
            val actionCallback = remember(user) { DeliverValueAction(user, dialogState, 2.toByte()) as () -> Unit }
            val actionMod2 =
                actionMod1.clickable(onClick = actionCallback).padding(vertical = 4.dp)
            Text(
                clickTarget,
                modifier = actionMod2,
                color = AppColors.colorOnPrimaryContainer,
                style = MaterialTheme.typography.labelLarge
            )
        }

        // ── Status Switch ─────────────────────────────────────────────────
        val isActive = user.active
        val switchCallback = remember(scope, callbacks, user, repository) {
            BooleanLaunchHandler(scope, callbacks, user, repository, statusState)
        }
        // The switch only shows user.active; its position changes when a recomposition
        // supplies a user with another active value.
        Switch(isActive, switchCallback)
    }
}
