/*
 * Composable body for two buttons, chosen by the mode byte that each constructor fixes. Mode 0
 * draws a text button whose click handler is built from settings, a sale, a coroutine scope and a
 * printer. Mode 1 draws a filled button that submits a user form through a six-argument callback.
 * In both modes the click handler is cached with remember and rebuilt only when its compared
 * inputs change, so recompositions keep the same handler instance. The untyped fields hold
 * different types in each mode and are cast back inside invoke.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;

import kotlinx.coroutines.CoroutineScope;

public final class ButtonContent implements Function2 {
    /**
     * Only the constructors set this: the first sets 0 and the second sets 1. Any value other than
     * 0 takes the default branch.
     */
    public final byte mode;
    public final Object primary;
    public final Object secondary;
    public final Object scope;
    public final Object tertiary;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;

    /**
     * Mode 0: primary, secondary, scope and tertiary hold the settings store, the sale, the
     * coroutine scope and the printer.
     */
    public ButtonContent(SettingsStore primary, SaleWithItems secondary, MutableState stateA, CoroutineScope scope, MutableState stateB, MutableState stateC, BluetoothPrinter tertiary) {
        this.mode = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.scope = scope;
        this.tertiary = tertiary;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    /**
     * Mode 1: primary is the submit callback, and secondary, scope and tertiary hold three more
     * form states, so here scope is a MutableState and not a coroutine scope.
     */
    public ButtonContent(Function6 primary, MutableState stateA, MutableState stateB, MutableState stateC, MutableState secondary, MutableState scope, MutableState tertiary) {
        this.mode = 1;
        this.primary = primary;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.secondary = secondary;
        this.scope = scope;
        this.tertiary = tertiary;
    }

    // Mode 0 is the receipt text button, mode 1 the user dialog confirm button.
    @Override
    public final Object invoke(Object p1, Object p2) {
        byte mode = this.mode;
        Composer composer = (Composer) p1;
        int changed = ((Integer) p2).intValue();
        Object primary = this.primary;
        Object secondary = this.secondary;
        Object scope = this.scope;
        Object tertiary = this.tertiary;
        switch (mode) {
            case 0: {
                // The body runs unless the low two bits equal 2 (inputs unchanged) and bit 0
                // (forced) is clear. For example, changed = 2 skips, while changed = 3 gives 3 & 3
                // = 3, which is not 2, so the body runs.
                if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(791981344, changed, -1, "com.valratra.posinvent.ui.sales.ReceiptScreen.<anonymous> (ReceiptScreen.kt:105)");
                    }

                    // The non-short-circuit | makes every changedInstance call run, which keeps
                    // the composer's slot reads in order. If any of the four instances differs, a
                    // new handler is built.
                    boolean inputsChanged = composer.changedInstance(((SettingsStore) primary)) | composer.changedInstance(((SaleWithItems) secondary)) | composer.changedInstance(((CoroutineScope) scope)) | composer.changedInstance(((BluetoothPrinter) tertiary));
                    Object onClick = composer.rememberedValue();
                    // Empty marks the first composition, when nothing has been remembered in this
                    // slot yet.
                    if((inputsChanged) || (onClick == Composer.Companion.getEmpty())) {
                        onClick = new ActionRunner(((SettingsStore) primary), ((SaleWithItems) secondary), stateA,
                            ((CoroutineScope) scope), stateB, stateC, ((BluetoothPrinter) tertiary));
                        composer.updateRememberedValue(onClick);
                    }

                    // The button label is a remembered composable lambda drawn by ContentSlot in
                    // mode 1 with the settings store.
                    ButtonKt.TextButton(((Function0) onClick), null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1346529309, true, new ContentSlot(((SettingsStore) primary),
                        ((byte) 1)), composer, 54), composer, 805306368, 510);
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                }
                else {
                    // Skipping leaves the previously emitted button as it was.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1637186928, changed, -1, "com.valratra.posinvent.ui.settings.UserDialog.<anonymous> (SettingsScreens.kt:432)");
                    }

                    // Only the submit callback is compared here. The handler keeps the same six
                    // state objects across recompositions.
                    boolean submitChanged = composer.changed(((Function6) primary));
                    Object onClick = composer.rememberedValue();
                    if((submitChanged) || (onClick == Composer.Companion.getEmpty())) {
                        onClick = new FormSubmitLambda(((Function6) primary), stateA, stateB, stateC, ((MutableState) secondary),
                            ((MutableState) scope), ((MutableState) tertiary));
                        composer.updateRememberedValue(onClick);
                    }

                    // The button uses a 14f rounded shape and colors built from the
                    // on-primary-container color. Its label is the shared
                    // ComposeLambdaHolder.createLabel lambda.
                    ButtonKt.Button(((Function0) onClick), null, false, ComposeBridge.roundedCornerShape(14f),
                        ComposeBridge.buttonColors(AppColors.colorOnPrimaryContainer(), composer,
                        0), null, null, null, null, (Function3) ComposeLambdaHolder.createLabel, composer, 805306368, 486);
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
