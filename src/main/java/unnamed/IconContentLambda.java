/*
 * Draws one ImageVector as icon content for a slot that takes a Composer and an Integer. Both
 * kinds draw the same icon in the same way; they differ only in the key and label sent while
 * tracing. The integer's two low bits and bit 0 decide whether the body runs or the group is
 * skipped.
 */
package unnamed;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContentLambda implements Function2 {
    /**
     * 0 selects the second branch; every other value, not only 1, takes the default branch.
     */
    public final byte kind;
    public final ImageVector icon;

    public IconContentLambda(ImageVector imageVector, byte b) {
        this.kind = b;
        this.icon = imageVector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        ImageVector imageVector = this.icon;
        switch (b) {
            default:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The first test is false only when the two low bits are exactly 10, as in 2 or 6.
                // With bit 0 also clear, shouldExecute may return false. For 3, bit 0 is set; for
                // 0, the first test is true.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1193271874, intValue, -1, "com.valratra.posinvent.ui.common.TwTextField.<anonymous>.<anonymous> (TwComponents.kt:131)");
                    }
                    // Passes null as the second and third arguments and 0L as the fourth. In
                    // PasswordFieldLambda those second and fourth slots carry a localized label
                    // and a colour.
                    ComposeBridge.icon(imageVector, null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the group's earlier output in place instead of drawing the
                    // icon again.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 0:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1162812449, intValue2, -1, "com.valratra.posinvent.ui.sales.QtyButton.<anonymous> (PosScreen.kt:323)");
                    }
                    ComposeBridge.icon(imageVector, null, null, 0L, composer2, 48, 12);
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
