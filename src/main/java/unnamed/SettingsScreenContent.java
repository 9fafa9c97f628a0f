/*
 * Composes the body of a settings section. It shows an optional line naming the company stored in
 * the settings preferences, then logo controls, text fields for the ticket name and footer, a row
 * of currency choices, and a save button. The four MutableState fields are shared with the
 * enclosing screen, and the text fields write back into them through setters cached in the
 * composition. The save action is built from the coroutine scope, the logo repository and all four
 * states. When the composer skips this call, nothing is emitted.
 */
package unnamed;

import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class SettingsScreenContent implements Function3 {
    public final SettingsStore settings;
    public final LogoRepository logo;
    public final CoroutineScope coroutineScope;
    public final MutableState ticketName;
    public final MutableState ticketFooter;
    public final MutableState currencyCode;
    public final MutableState saveStatus;

    public SettingsScreenContent(SettingsStore settings, LogoRepository logo, CoroutineScope coroutineScope,
            MutableState ticketName, MutableState ticketFooter, MutableState currencyCode, MutableState saveStatus) {
        this.settings = settings;
        this.logo = logo;
        this.coroutineScope = coroutineScope;
        this.ticketName = ticketName;
        this.ticketFooter = ticketFooter;
        this.currencyCode = currencyCode;
        this.saveStatus = saveStatus;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // The body runs unless the masked flags equal 16 and the composer agrees to skip. In that
        // case the else branch calls skipToGroupEnd, so the composition stays aligned.
        if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1692823595, flags, -1, "com.example.posinvent.ui.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreens.kt:129)");
            }
            String companyName = settings.prefs.getString("company_name", null);
            if (companyName == null) {
                // Each branch opens a replace group under its own key, and the shared
                // endReplaceGroup closes whichever group was opened. Gaining or losing a company
                // name therefore swaps groups instead of shifting later state. A null name emits
                // nothing inside its group.
                composer.startReplaceGroup(-598222409);
            } else {
                composer.startReplaceGroup(-598222408);
                String serverCompanyText = PosComposables.localizeFormat("Empresa en el servidor: %s", companyName);
                TextStyle bodySmall = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall();
                ComposeBridge.styledText(serverCompanyText, AppColors.colorSecondaryText(), bodySmall, composer, 0, 0);
            }
            composer.endReplaceGroup();
            PosComposables.logoSettings(settings, logo, composer, 64);
            String value = (String) ticketName.getValue();
            // The setter is created on the first composition and reused afterwards. It captures
            // only a final state field, so it never needs to be rebuilt.
            Object onTicketNameChange = composer.rememberedValue();
            if (onTicketNameChange == Composer.Companion.getEmpty()) {
                onTicketNameChange = new TextStateSetter(ticketName, (byte) 22);
                composer.updateRememberedValue(onTicketNameChange);
            }
            String ticketNameLabel = PosComposables.localize("Nombre en el ticket");
            PosComposables.TwTextField(value, (Function1) onTicketNameChange, ticketNameLabel, null, null, null, null, null, composer, 48, 248);
            String value2 = (String) ticketFooter.getValue();
            Object onTicketFooterChange = composer.rememberedValue();
            if (onTicketFooterChange == Composer.Companion.getEmpty()) {
                onTicketFooterChange = new TextStateSetter(ticketFooter, (byte) 23);
                composer.updateRememberedValue(onTicketFooterChange);
            }
            String ticketFooterLabel = PosComposables.localize("Mensaje al pie del ticket");
            PosComposables.TwTextField(value2, (Function1) onTicketFooterChange, ticketFooterLabel, null, null, null, null, null, composer, 48, 248);
            String currencyLabel = PosComposables.localize("MONEDA");
            TextStyle labelSmall = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall();
            ComposeBridge.styledText(currencyLabel, AppColors.colorMutedText(), labelSmall, composer, 0, 0);
            // The currency chips are wrapped as a remembered composable lambda with fixed spacing
            // of 8 in both directions, and they read and write currencyCode.
            FlowLayoutKt.FlowRow(null, ComposeBridge.spacedBy(8.0F), ComposeBridge.spacedBy(8.0F), null, 0, 0, (Function3) ComposableLambdaKt.rememberComposableLambda(-1457095770, true, new ScreenContentLambda3(currencyCode, (byte) 2), composer, 54), composer, 1573296, 57);
            // The save action is rebuilt only when the scope or logo instance changes. The states
            // it also captures are not part of this check.
            boolean changed = composer.changedInstance(coroutineScope) | composer.changedInstance(logo);
            Object onSave = composer.rememberedValue();
            if (changed || onSave == Composer.Companion.getEmpty()) {
                onSave = new LaunchAction(coroutineScope, logo, ticketName, ticketFooter, currencyCode, saveStatus);
                composer.updateRememberedValue(onSave);
            }
            ButtonKt.OutlinedButton((Function0) onSave, null, false, ComposeBridge.roundedCornerShape(14.0F), null, null, null, null, null, (Function3) ComposeLambdaHolder.saveLabel, composer, 805306368, 502);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
