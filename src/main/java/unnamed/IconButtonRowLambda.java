/*
 * Draws row content that shows a scanIcon button while the state holds a session and the checkout
 * panel is hidden or the layout is wide. Clicking the button runs an ActionLambda2 built from the
 * context, the message callback and the view model, and remember keeps that action until one of
 * those three changes.
 */
package unnamed;

import android.content.Context;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Row content that shows an icon button while a session is present. */
public final class IconButtonRowLambda implements Function3<Object, Object, Object, Object> {
    public final PosState state;
    public final boolean wideLayout;
    public final Context context;
    public final Function1<String, Unit> onMessage;
    public final SalesViewModel viewModel;
    public final MutableState<Boolean> checkoutVisible;

    public IconButtonRowLambda(PosState state, boolean wideLayout, Context context, Function1<String, Unit> onMessage, SalesViewModel viewModel, MutableState<Boolean> checkoutVisible) {
        this.state = state;
        this.wideLayout = wideLayout;
        this.context = context;
        this.onMessage = onMessage;
        this.viewModel = viewModel;
        this.checkoutVisible = checkoutVisible;
    }

    @Override
    public Object invoke(Object v1, Object v2, Object v3) {
        Composer $composer = (Composer) v2;
        int $dirty = ((Integer) v3).intValue();
        // Runs the body unless bit 4 of dirty is set and bit 0 is clear, which means the inputs
        // are unchanged and no force was asked for. Dirty 16 skips to the group end, while 17 or 0
        // runs the body.
        if ($composer.shouldExecute(($dirty & 17) != 16, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1003013134, $dirty, -1, "com.valratra.posinvent.ui.sales.PosScreen.<anonymous>.<anonymous> (PosScreen.kt:100)");
            // The button needs a session, and either checkoutVisible is false or wideLayout is true.
            if (state.getSession() != null && (!((Boolean) checkoutVisible.getValue()).booleanValue() || wideLayout)) {
                $composer.startReplaceGroup(-676713175);
                // Uses | rather than || so every changed check runs and records its current value,
                // even after an earlier check has already reported a change.
                boolean it$iv = $composer.changedInstance(context) | $composer.changed(onMessage) | $composer.changedInstance(viewModel);
                Object rememberedValue = $composer.rememberedValue();
                if (it$iv || rememberedValue == Composer.Companion.getEmpty()) {
                    Object value$iv = new ActionLambda2(context, onMessage, viewModel, (byte) 1);
                    $composer.updateRememberedValue(value$iv);
                    rememberedValue = value$iv;
                }
                Function0 clickAction = (Function0) rememberedValue;
                // The default mask 22 has bits 1, 2 and 4 set, so IconButton uses its own defaults
                // for modifier, enabled and interactionSource and ignores the null and false
                // passed there.
                IconButtonKt.IconButton(clickAction, null, false, ComposeBridge.iconButtonColors(AppColors.colorTealSoft(), AppColors.colorOnPrimaryContainer(), $composer, 0), null, (Function2) ComposableLambdaHolder.scanIcon, $composer, 196608, 22);
            } else {
                // A separate empty group with its own key keeps the two branches apart, so
                // switching between them replaces the group instead of reusing the button's
                // remembered values.
                $composer.startReplaceGroup(-681636688);
            }
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
