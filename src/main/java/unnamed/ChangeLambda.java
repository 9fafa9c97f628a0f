/*
 * Captures the arguments of a changeRow call and replays them against the Composer given to
 * invoke, ignoring the second argument. Every field is final, so a new instance is needed for each
 * set of values.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChangeLambda implements Function2 {
    public final PosState uiState;
    public final SalesViewModel viewModel;
    public final Function1 onChange;
    public final float spacing;
    /**
     * ORed with 1 before updateChangedFlags, so the replayed call always has its lowest change bit
     * set, whatever value was captured.
     */
    public final int changedBits;

    public ChangeLambda(PosState posState, SalesViewModel salesViewModel, Function1 function1, float f, int i) {
        this.uiState = posState;
        this.viewModel = salesViewModel;
        this.onChange = function1;
        this.spacing = f;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        PosComposables.changeRow(this.uiState, this.viewModel, this.onChange, this.spacing, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
