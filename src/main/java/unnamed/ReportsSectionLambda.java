/*
 * Content block for one of four report cards, called by Compose with a Composer and change flags.
 * classId picks the card title and the kind of ReportsChartContentLambda drawn inside it, and
 * every kind reads the same State. Each branch first decides whether to run or skip, then brackets
 * the work with optional trace events. It remembers the inner content lambda under a fixed key, so
 * the lambda keeps its identity across recompositions.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ReportsSectionLambda implements Function3 {
    public final byte classId;
    /**
     * State passed on to the inner chart lambda; it is never read here.
     */
    public final State state$delegate;

        public ReportsSectionLambda(State state, byte kind) {
                this.classId = kind;
        this.state$delegate = state;
    }

    /**
     * The first argument is unused and the third carries the change flags; a non-Integer there
     * throws on the cast.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.classId;
        State state = this.state$delegate;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        switch (kind) {
            case 0:
                // Passes true as the first argument unless the masked flags equal exactly 16 (bit
                // 4 set, bit 0 clear): 16 & 0x11 = 16 gives false, while 17 & 0x11 = 17 gives
                // true. Bit 0 goes in separately as the second argument.
                if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                    // Start and end are both guarded by isTraceInProgress, so they stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1754915078, intValue, -1,
                                "com.example.posinvent.ui.reports.ReportsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReportsScreen.kt:142)");
                    }
                    // Kind 0 uses chart kind 3; each branch has its own remember key, so changing
                    // one key does not disturb the others.
                    PosComposables.reportCard(PosComposables.titleOf(""),
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-398792860, true, new ReportsChartContentLambda(state, (byte) 3),
                            composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, the group keeps its earlier output.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-401212345, intValue, -1,
                                "com.example.posinvent.ui.reports.ReportsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReportsScreen.kt:144)");
                    }
                    // Kind 1 uses chart kind 2.
                    PosComposables.reportCard(PosComposables.titleOf("Productos m\u00e1s vendidos"),
                            (Function2) ComposableLambdaKt.rememberComposableLambda(1740047013, true, new ReportsChartContentLambda(state, (byte) 2),
                            composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1737627528, intValue, -1,
                                "com.example.posinvent.ui.reports.ReportsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReportsScreen.kt:155)");
                    }
                    // Kind 2 uses chart kind 0.
                    PosComposables.reportCard(PosComposables.titleOf("Por forma de pago"),
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-416080410, true, new ReportsChartContentLambda(state, (byte) 0),
                            composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-418499895, intValue, -1,
                                "com.example.posinvent.ui.reports.ReportsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReportsScreen.kt:164)");
                    }
                    // Any other kind uses chart kind 1, so the kinds here do not line up with the
                    // chart kinds.
                    PosComposables.reportCard(PosComposables.titleOf("Por cajero"),
                            (Function2) ComposableLambdaKt.rememberComposableLambda(1722759463, true, new ReportsChartContentLambda(state, (byte) 1),
                            composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
