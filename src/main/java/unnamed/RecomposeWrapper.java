/*
 * Re-runs PosComposables.PhotoSection with the captured edit state and view model when its
 * recompose scope is invalidated. Both mode values lead to the same call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeWrapper implements Function2 {
    public final byte mode;
    public final ProductEditState state;
    public final ProductEditViewModel actions;
    public final int changedFlags;

    public RecomposeWrapper(ProductEditState state, ProductEditViewModel actions, int changedFlags, byte mode) {
        this.mode = mode;
        this.state = state;
        this.actions = actions;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte mode = this.mode;
        int flags = this.changedFlags;
        ProductEditViewModel actions = this.actions;
        ProductEditState state = this.state;
        // The Integer argument is only null-checked; the captured flags are used in its place.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Setting bit 0 marks a forced recomposition, so PhotoSection runs its body even if its
        // inputs look unchanged.
        int updatedFlags = flags | 1;
        switch (mode) {
            case 0: {
                PosComposables.PhotoSection(state, actions, composer, RecomposeScopeImplKt.updateChangedFlags(updatedFlags));
                return Unit.INSTANCE;
            }
            default: {
                PosComposables.PhotoSection(state, actions, composer, RecomposeScopeImplKt.updateChangedFlags(updatedFlags));
                return Unit.INSTANCE;
            }
        }
    }
}
