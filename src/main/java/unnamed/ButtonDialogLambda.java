/*
 * Draws the confirm button of one of two dialogs as a composable body called with a Composer and
 * change flags. Each call either skips the group or emits a Material3 Button whose click handler
 * is a SubmitAction built from onSubmit and the two input states and cached in the composition, so
 * recompositions reuse one handler instance. The two branches differ only in trace key, button
 * colour, the mode byte given to SubmitAction and the label content.
 */
package unnamed;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonDialogLambda implements Function2 {

    /**
     * Key of the cached click handler: a new SubmitAction is built only when Compose reports this
     * reference as changed.
     */
    public final Function2 onSubmit;

    /**
     * Passed to SubmitAction together with secondaryInput; this class never reads either state
     * itself.
     */
    public final MutableState primaryInput;

    public final MutableState secondaryInput;

    // 0 – confirm button of the void dialog on the receipt screen
    // other – confirm button of the password dialog in the settings screens
    public final byte mode;

    public ButtonDialogLambda(Function2 function2, MutableState mutableState, MutableState mutableState2, byte b) {
        this.mode = b;
        this.onSubmit = function2;
        this.primaryInput = mutableState;
        this.secondaryInput = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;

                // Low two bits equal to 2 mean no parameter changed, so false tells shouldExecute
                // the body may be skipped; flags 6 give 6 & 3 = 2 and allow skipping, while flags
                // 1 give 1 and force the button to be drawn.
                if (composer.shouldExecute(((intValue & 3) == 2) ? false : true, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1856542012, intValue, -1, "com.example.posinvent.ui.sales.VoidDialog.<anonymous> (ReceiptScreen.kt:252)");
                    }

                    boolean changed = composer.changed(onSubmit);
                    Object submitAction = composer.rememberedValue();
                    // The slot holds Composer Empty on the first pass, so the handler is created
                    // then and again only when onSubmit changes; new input state objects alone do
                    // not rebuild it.
                    if (changed || submitAction == Composer.Companion.getEmpty()) {
                        // SubmitAction mode 0 pairs with this branch; the other branch uses 1.
                        submitAction = new SubmitAction(onSubmit, primaryInput, secondaryInput, (byte) 0);

                        composer.updateRememberedValue(submitAction);
                    }

                    long colorVar = AppColors.colorRed();

                    Object obj3 = AppComposables.appComposableG;

                    ButtonKt.Button((Function0) submitAction, null, false, ComposeBridge.roundedCornerShape(14.0F), ComposeBridge.buttonColors(colorVar, composer, 0), null, null, null, null, (Function3) obj3, composer, 0x30000000, 0x1E6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Parameters unchanged and skipping allowed, so the composer keeps the button
                    // emitted earlier.
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            default: {
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;

                if (composer2.shouldExecute(((intValue2 & 3) != 2) ? true : false, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-79771937, intValue2, -1, "com.example.posinvent.ui.settings.PasswordDialog.<anonymous> (SettingsScreens.kt:453)");
                    }

                    boolean changed2 = composer2.changed(onSubmit);
                    Object submitAction2 = composer2.rememberedValue();
                    if (changed2 || submitAction2 == Composer.Companion.getEmpty()) {
                        submitAction2 = new SubmitAction(onSubmit, primaryInput, secondaryInput, (byte) 1);

                        composer2.updateRememberedValue(submitAction2);
                    }

                    // Golden instead of red, and saveLabel as the button content, are the only
                    // drawing differences from the mode-0 branch.
                    long colorVar = AppColors.colorGolden();

                    Object obj4 = ComposeLambdaHolder.saveLabel;

                    ButtonKt.Button((Function0) submitAction2, null, false, ComposeBridge.roundedCornerShape(14.0F), ComposeBridge.buttonColors(colorVar, composer2, 0), null, null, null, null, (Function3) obj4, composer2, 0x30000000, 0x1E6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
