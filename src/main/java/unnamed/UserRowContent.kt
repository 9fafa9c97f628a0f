/*
 * Composes one user row: an outer row holding a tinted avatar box with the user's initial, a
 * weighted column with name, meta line and a clickable change-password label, and an enable
 * switch. The composition is written out by hand, so each layout node is opened, given its measure
 * policy, locals and modifier, filled, then closed with endNode. Child composables and theme reads
 * go through the file-level emit, which runs them with the composer that invoke stores in
 * rowComposer. invoke must therefore set rowComposer before any helper runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextStyle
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
@OptIn(InternalComposeApi::class)
class UserRowContent(
    val user: UserEntity,
    val scope: CoroutineScope,
    val userService: UserService,
    val session: SessionUser,
    val passwordTarget: MutableState<Any?>,
    val messageState: MutableState<String?>
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: Composer, changedMask: Int) {
        // Shared with every helper through emit; each later invoke overwrites it with its own
        // composer.
        rowComposer = composer
        // Bits 0 and 4 of the mask decide skipping: a mask of 16 gives false, so the body runs
        // only when the composer is not skipping, while 17 or 0 gives true and forces it to run.
        val skipCheck = (changedMask and 17) != 16

        // When this is false, the else branch keeps the previous output untouched.
        if (composer.shouldExecute(skipCheck, changedMask and 1)) {
            if (isTraceInProgress()) {
                // The key and label here identify this group in a system trace; begin and end are
                // paired at the bottom.
                traceEventStart(
                    -2_023_840_063,
                    changedMask,
                    -1,
                    "com.example.posinvent.ui.settings.UsersScreen" +
                            ".<anonymous>.<anonymous>.<anonymous>.<anonymous>" +
                            ".<anonymous>.<anonymous>.<anonymous> (SettingsScreens.kt:353)"
                )
            }

            // ── Outer Row ─────────────────────────────────────────────────────
            val rowModifier = Modifier.padding(14.dp)

            val rowArrangement = Arrangement.Start
            val rowAlignment = Alignment.CenterVertically

            // Start arrangement with vertical centring, so avatar, info column and switch sit left
            // to right on one centre line.
            val rowMeasure = rowMeasurePolicy(rowArrangement, rowAlignment)
            val rowDensity = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowResolved = composer.materializeModifier(rowModifier)
            val rowEtc = ComposeUiNode.Constructor
            // A composer without an applier cannot emit nodes, so composition fails here instead
            // of building a detached tree.
            if (composer.applier == null) invalidApplier()
            composer.startReusableNode()
            // The first composition creates a fresh node; recompositions reuse the node already in
            // the slot table.
            if (composer.inserting) composer.createNode(rowEtc) else composer.useNode()
            val rowSetKeyHash = UiNodeHelpers.initNodeUpdaters(
                ComposeUiNode.Companion, composer,
                rowMeasure, composer, rowLocals
            )
            // The key hash is applied only on insertion or when the remembered value no longer
            // matches compoundKeyHash.
            if (composer.inserting || composer.rememberedValue() != rowDensity) {
                UiNodeHelpers.applyCompositeKeyHash(rowDensity, composer, rowDensity, rowSetKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(rowResolved, ComposeUiNode.SetModifier)

            // ── Avatar Box ────────────────────────────────────────────────────
            val avatarMod1 = Modifier.padding(end = 12.dp)
            val avatarMod2 = avatarMod1.clip(RoundedCornerShape(50))
            // Active users get the teal tint and inactive users the peach tint; the same flag
            // greys the initial and name below.
            val bg = if (user.active) AppColors.colorTealSoft else AppColors.colorPeachSoft
            val avatarMod3 = avatarMod2.background(bg).padding(12.dp)

            val avatarMeasure = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val avatarDensity = composer.compoundKeyHash
            val avatarLocals = composer.currentCompositionLocalMap
            val avatarResolved = composer.materializeModifier(avatarMod3)
            val avatarEtc = ComposeUiNode.Constructor
            if (composer.applier == null) invalidApplier()
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(avatarEtc) else composer.useNode()
            val avatarSetKeyHash = UiNodeHelpers.initNodeUpdaters(
                ComposeUiNode.Companion, composer,
                avatarMeasure, composer, avatarLocals
            )
            if (composer.inserting || composer.rememberedValue() != avatarDensity) {
                UiNodeHelpers.applyCompositeKeyHash(avatarDensity, composer, avatarDensity, avatarSetKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(avatarResolved, ComposeUiNode.SetModifier)

            // An empty displayName gives an empty string rather than an error; "maria" gives "M".
            // Locale.ROOT keeps the upper-casing independent of the device language.
            val initial = user.displayName.take(1).uppercase(Locale.ROOT)
            Text(
                initial,
                color = if (user.active) AppColors.colorOnPrimaryContainer else AppColors.colorMutedText
            )
            // Closes the avatar box, so the info column becomes the row's second child, not a
            // child of the box.
            composer.endNode()   // end avatar Box

            // ── Info Column ───────────────────────────────────────────────────
            val infoMod = with(RowScopeInstance) { Modifier.weight(1.0f) }
            val infoMeasure = columnMeasurePolicy(
                Arrangement.Top, Alignment.Start
            )
            val infoDensity = composer.compoundKeyHash
            val infoLocals = composer.currentCompositionLocalMap
            val infoResolved = composer.materializeModifier(infoMod)
            val infoEtc = ComposeUiNode.Constructor
            if (composer.applier == null) invalidApplier()
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(infoEtc) else composer.useNode()
            val infoSetKeyHash = UiNodeHelpers.initNodeUpdaters(
                ComposeUiNode.Companion, composer,
                infoMeasure, composer, infoLocals
            )
            if (composer.inserting || composer.rememberedValue() != infoDensity) {
                UiNodeHelpers.applyCompositeKeyHash(infoDensity, composer, infoDensity, infoSetKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(infoResolved, ComposeUiNode.SetModifier)

            // Name
            Text(
                user.displayName,
                color = if (user.active) AppColors.colorDeepTeal else AppColors.colorMutedText,
                style = MaterialTheme.typography.titleSmall
            )

            // Meta line: @username · Role · email
            val username = user.username
            // Known role codes are shown localized; any other code is shown exactly as stored.
            val roleLabel = when (val r = user.role) {
                "ADMIN" -> PosComposables.localize("Administrador")
                "INVENTORY" -> PosComposables.localize("Inventario")
                "CASHIER" -> PosComposables.localize("Cajero")
                else -> r
            }
            // A null email drops the separator as well, so user ana with role CASHIER and no email
            // reads "@ana · " plus the localized cashier label.
            val emailPart = user.email?.let { " · $it" } ?: ""
            val meta = "@$username · $roleLabel$emailPart"
            Text(
                meta,
                color = AppColors.colorSecondaryText,
                style = MaterialTheme.typography.bodySmall
            )

            // Change-password action
            val clickTarget = PosComposables.localize("Cambiar contraseña")
            val actionMod1 = Modifier.clip(RoundedCornerShape(6.dp))
            // The callback is cached in the slot table and rebuilt only when user changes or the
            // slot is still empty, so recompositions keep the same click lambda.
            val actionChanged = composer.changed(user)
            var actionCallback = composer.rememberedValue()
            if (actionChanged || actionCallback == Composer.Empty) {
                actionCallback = DeliverValueAction(user, passwordTarget, 2.toByte())
                composer.updateRememberedValue(actionCallback)
            }
            val actionMod2 =
                actionMod1.clickable(onClick = actionCallback as () -> Unit).padding(vertical = 4.dp)
            Text(
                clickTarget,
                modifier = actionMod2,
                color = AppColors.colorOnPrimaryContainer,
                style = MaterialTheme.typography.labelLarge
            )
            // Ends the info column; the switch that follows is placed in the outer row.
            composer.endNode()   // end info Column

            // ── Status Switch ─────────────────────────────────────────────────
            val isActive = user.active
            val scopeChanged = composer.changedInstance(scope)
            val cbChanged = composer.changedInstance(userService)
            val userChanged = composer.changed(user)
            val repChanged = composer.changed(session)
            var switchCallback = composer.rememberedValue()
            // Non-short-circuit or makes all four changed checks run on every pass, so the slot
            // reads happen in the same order each time; a change to any one rebuilds the handler.
            if (scopeChanged or cbChanged or userChanged or repChanged || switchCallback == Composer.Empty) {
                switchCallback = BooleanLaunchHandler(scope, userService, user, session, messageState)
                composer.updateRememberedValue(switchCallback)
            }
            // The switch shows the stored active flag; it changes only when a new user value
            // arrives, not on tap.
            Switch(isActive, switchCallback as (Boolean) -> Unit)
            // Closes the outer row opened at the top, balancing the three startReusableNode calls.
            composer.endNode()  // end outer Row

            if (isTraceInProgress()) traceEventEnd()
        } else {
            // Skipping leaves rowComposer set but emits nothing new.
            composer.skipToGroupEnd()
        }
    }
    /*
     * The composables the body above calls, run with its composer ([emit]): this function is the
     * compiled form of a composable lambda, so it can't call them itself.
     */
    private fun Composer.materializeModifier(modifier: Modifier): Modifier = materialize(modifier)

    private fun rowMeasurePolicy(horizontal: Arrangement.Horizontal, vertical: Alignment.Vertical): MeasurePolicy {
        // lateinit works because emit runs the lambda at once; if it did not, reading policy would
        // throw.
        lateinit var policy: MeasurePolicy
        emit { policy = androidx.compose.foundation.layout.rowMeasurePolicy(horizontal, vertical) }
        return policy
    }

    private fun columnMeasurePolicy(vertical: Arrangement.Vertical, horizontal: Alignment.Horizontal): MeasurePolicy {
        lateinit var policy: MeasurePolicy
        emit { policy = androidx.compose.foundation.layout.columnMeasurePolicy(vertical, horizontal) }
        return policy
    }

    /**
     * The default TextStyle applies wherever a caller passes only a colour, as with the avatar
     * initial.
     */
    private fun Text(text: String, modifier: Modifier = Modifier, color: Color, style: TextStyle = TextStyle.Default) =
        emit { androidx.compose.material3.Text(text, modifier, color = color, style = style) }

    private fun Switch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
        emit { androidx.compose.material3.Switch(checked, onCheckedChange) }

    /**
     * Reading typography means a composable read, so the getter fetches it through emit each time
     * it is used.
     */
    private object MaterialTheme {
        val typography: Typography
            get() {
                lateinit var typography: Typography
                emit { typography = androidx.compose.material3.MaterialTheme.typography }
                return typography
            }
    }

    private object PosComposables {
        /**
         * Forwards to the package-level localize function, which takes a plain string.
         */
        fun localize(text: String) = unnamed.localize(text)
    }
}

/** The composer of the row being composed; [emit] runs composables with it. */
private var rowComposer: Composer? = null

/**
 * The composable lambda is cast to its compiled shape and called with the stored composer and a
 * changed mask of 0; calling it before invoke has set rowComposer throws NullPointerException.
 */
private fun emit(content: @Composable () -> Unit) = uncheckedCast<(Composer, Int) -> Unit>(content)(rowComposer!!, 0)
