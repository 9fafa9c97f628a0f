/*
 * Re-runs PosComposables.emptyState with the two captured booleans when its recompose scope is
 * invalidated. The Integer argument is read but not used. The stored changed flags are passed on
 * in its place.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanPairRecomposer implements Function2 {
    public final boolean enabled;
    public final boolean selected;
    public final int changedFlags;

    public BooleanPairRecomposer(boolean enabled, boolean selected, int changedFlags) {
        this.enabled = enabled;
        this.selected = selected;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        // Setting bit 0 forces the restarted call to run its body rather than skip on unchanged
        // inputs.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PosComposables.emptyState(enabled, selected, composer, flags);
        return Unit.INSTANCE;
    }
}
