/*
 * Restarts the statBar composable with its captured label, value, fraction, amount and change
 * flags when Compose recomposes that scope.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledValueContent implements Function2 {

    public final String label;
    public final String value;
    public final float fraction;
    public final long amount;
    public final int changeFlags;


    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer composer = (Composer) obj1;
        ((Integer) obj2).getClass();
        // The Integer argument is only checked for null. Instead, the captured flags go to
        // updateChangedFlags with the low bit set, so 6 becomes 7 before the call.
        int i = this.changeFlags;
        PosComposables.statBar(this.label, this.value, this.fraction,
                amount, composer,
                RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    public LabeledValueContent(String l1, String str, float f, long l2, int i) {
        this.label = l1;
        this.value = str;
        this.fraction = f;
        this.amount = l2;
        this.changeFlags = i;
    }
}
