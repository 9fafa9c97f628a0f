/*
 * Recomposition callback that redraws either a labeled section (classId 0) or a labeled card (any
 * other classId) from the captured label and content. The Integer overload unboxes its argument
 * and delegates to the int overload. The int overload ignores the value it receives and passes the
 * stored $$changed instead.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSwitchLambda implements Function2<Composer, Integer, Unit> {
    // Selects which composable this instance re-invokes
    public final byte classId;
    public final String $label;
    public final ComposableLambda $content;
    /**
     * Changed flags from the first call. Bit 0 is set before they go through updateChangedFlags,
     * in both branches.
     */
    public final int $$changed;

    public ComposableSwitchLambda(String str, ComposableLambda composableLambda, int i, byte b) {
        this.classId = b;
        this.$label = str;
        this.$content = composableLambda;
        this.$$changed = i;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        switch (this.classId) {
            case 0:
                PosComposables.labeledSection(this.$label, (Function2) this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            default:
                PosComposables.labeledCard(this.$label, (Function2) this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
        }
    }
}
