/*
 * Supplies six pieces of composable content that share one MutableState, chosen by kind. Kind 0
 * draws an icon whose image and localized label follow the Boolean in that state. Kind 1 wraps
 * kind 0 in an IconButton whose click runs a StateSetterAction of kind 2 on the same state. Kinds
 * 2, 3, 4 and every other value each draw a TextButton whose click runs a StateSetterAction of
 * kind 6, 13, 28 or 29, with fixed content. Every branch reads the integer argument the same way
 * to run its body or skip the group, and calls the trace hooks only while tracing is in progress.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PasswordFieldLambda implements Function2 {
    /**
     * 0 to 4 each pick their own branch. 5, and any value outside 0 to 4 including negatives,
     * falls to the default branch, which uses StateSetterAction kind 29.
     */
    public final byte kind;
    /**
     * Every kind hands this state to the StateSetterAction its click runs. Kind 0 casts its value
     * to Boolean, so for kinds 0 and 1 it must hold a Boolean.
     */
    public final MutableState passwordVisible;

    public PasswordFieldLambda(MutableState mutableState, byte b) {
        this.kind = b;
        this.passwordVisible = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        final MutableState mutableState = this.passwordVisible;
        switch (b) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Runs the body unless the two low bits are exactly 10 and shouldExecute declines;
                // the same test opens every branch below.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1895669040, intValue, -1, "com.valratra.posinvent.ui.auth.PasswordField.<anonymous>.<anonymous> (LoginScreen.kt:407)");
                    }
                    long j = AppColors.colorMutedText();
                    // The state is read twice, once to pick the image and once to pick the label.
                    // True selects VisibilityOff with the hide label; false selects Visibility
                    // with the show label. A non-Boolean value fails the cast.
                    ComposeBridge.icon(((Boolean) mutableState.getValue()).booleanValue() ? VisibilityOffKt.getVisibilityOff(Icons.Filled.INSTANCE) : VisibilityKt.getVisibility(Icons.Filled.INSTANCE), PosComposables.localize(((Boolean) mutableState.getValue()).booleanValue() ? "Ocultar contraseña" : "Mostrar contraseña"), null, j, composer, 0, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Each branch skips with skipToGroupEnd, so the composer keeps the earlier
                    // output for that group.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(491422765, intValue2, -1, "com.valratra.posinvent.ui.auth.PasswordField.<anonymous> (LoginScreen.kt:406)");
                    }
                    // changed() reports whether this MutableState instance differs from the one
                    // seen at this position on the last pass. Together with the empty check, it
                    // rebuilds the click action on first composition or when a different state
                    // object is passed.
                    boolean changed = composer2.changed(mutableState);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new StateSetterAction(mutableState, (byte) 2);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    // The content is remembered under 1895669040, the same key kind 0 passes to
                    // traceEventStart. It is a new kind 0 PasswordFieldLambda over the state the
                    // click action also receives, so the button's icon reads the value that action
                    // is given.
                    IconButtonKt.IconButton((Function0) rememberedValue, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1895669040, true, new PasswordFieldLambda(mutableState, (byte) 0), composer2, 54), composer2, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(217213550, intValue3, -1, "com.valratra.posinvent.ui.printer.PickPrinterDialog.<anonymous> (PrinterUi.kt:181)");
                    }
                    // Unlike kind 1, this slot is not checked with changed(). The action built on
                    // the first composition is reused on later passes, even if a different
                    // MutableState arrives.
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new StateSetterAction(mutableState, (byte) 6);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    // Each TextButton branch pairs its own StateSetterAction kind (6, 13, 28, 29)
                    // with a fixed button content.
                    ButtonKt.TextButton((Function0) rememberedValue2, null, false, null, null, null, null, null, null, (Function3) ScreenComposableLambdas.lambda3, composer3, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(397343551, intValue4, -1, "com.valratra.posinvent.ui.inventory.ProductDetailScreen.<anonymous> (ProductDetailScreen.kt:146)");
                    }
                    Object rememberedValue3 = composer4.rememberedValue();
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new StateSetterAction(mutableState, (byte) 13);
                        composer4.updateRememberedValue(rememberedValue3);
                    }
                    // Follows the same pattern as kind 2, but the click action is
                    // StateSetterAction kind 13 and the content comes from
                    // AppNavHostComposables.appNavHostLambdaF.
                    ButtonKt.TextButton((Function0) rememberedValue3, null, false, null, null, null, null, null, null, (Function3) AppNavHostComposables.appNavHostLambdaF, composer4, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1348073225, intValue5, -1, "com.valratra.posinvent.ui.settings.CategoriesScreen.<anonymous>.<anonymous> (SettingsScreens.kt:513)");
                    }
                    Object rememberedValue4 = composer5.rememberedValue();
                    if (rememberedValue4 == Composer.Companion.getEmpty()) {
                        rememberedValue4 = new StateSetterAction(mutableState, (byte) 28);
                        composer5.updateRememberedValue(rememberedValue4);
                    }
                    // Kind 4 and the default branch share ComposeLambdaHolder.cancelLabel as
                    // content and differ only in the action kind, which is 28 here.
                    ButtonKt.TextButton((Function0) rememberedValue4, null, false, null, null, null, null, null, null, (Function3) ComposeLambdaHolder.cancelLabel, composer5, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(396904050, intValue6, -1, "com.valratra.posinvent.ui.settings.CategoriesScreen.<anonymous>.<anonymous> (SettingsScreens.kt:544)");
                    }
                    Object rememberedValue5 = composer6.rememberedValue();
                    if (rememberedValue5 == Composer.Companion.getEmpty()) {
                        // Kind 29 is built here; this branch is reached for 5 and for every value
                        // not matched above.
                        rememberedValue5 = new StateSetterAction(mutableState, (byte) 29);
                        composer6.updateRememberedValue(rememberedValue5);
                    }
                    ButtonKt.TextButton((Function0) rememberedValue5, null, false, null, null, null, null, null, null, (Function3) ComposeLambdaHolder.cancelLabel, composer6, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
