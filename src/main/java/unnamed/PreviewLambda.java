/*
 * Bundles five small composable bodies behind one Function2 class, picked by kind. Kinds 0, 2 and
 * 3, and any other value, restart a parameterless PosComposables element: login background, dashed
 * divider, reports empty state or light status bar. These kinds treat value as saved change flags.
 * Kind 1 instead treats value as data, drawing a title text with it formatted in and following the
 * skip protocol from the incoming flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2 {
    public final int value;
    public final byte kind;

    public PreviewLambda(int value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        byte kind = this.kind;
        int value = this.value;
        switch (kind) {
            case 0:
                ((Integer) changedArg).intValue();
                // value | 1 sets the lowest flag bit so the callee recomposes instead of skipping;
                // for example, 0 becomes 1.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(value | 1);
                PosComposables.LoginBackground(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int intValue = (Integer) changedArg;
                boolean z = true;
                // z is false only when the low two bits are exactly 2; for example, flags 6 gives
                // 6 & 3 = 2. In that case shouldExecute may let the composer skip the body.
                if ((intValue & 3) == 2) {
                    z = false;
                }
                if (composer.shouldExecute(z, intValue & 1)) {
                    // Trace start and end calls wrap the body and are made only while a trace is
                    // running.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1266079371, intValue, -1, "com.valratra.posinvent.ui.printer.TicketPreviewDialog.<anonymous> (PrinterUi.kt:195)");
                    }
                    // here value is the paper width shown in the title
                    ComposeBridge.styledText(PosComposables.localizeFormat("Vista previa · %s mm", value), 0L, null, composer, 0, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, the composer moves past this group, so the output from its
                    // last run is kept.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(value | 1);
                PosComposables.dashedDivider(composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(value | 1);
                PosComposables.ReportsEmptyState(composer, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(value | 1);
                PosComposables.LightStatusBar(composer, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
