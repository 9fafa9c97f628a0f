/*
 * Re-runs PosComposables.productTile with the captured product, amount and action callback when
 * its recompose scope is invalidated. The Integer argument is read but ignored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DoubleRecomposer implements Function2 {
    public final ProductWithStock model;
    public final double amount;
    public final Function0 onAction;
    public final int changedFlags;

    public DoubleRecomposer(ProductWithStock model, double amount, Function0 onAction, int changedFlags) {
        this.model = model;
        this.amount = amount;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        // Bit 0 forces the tile to run its body again instead of skipping on unchanged inputs.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PosComposables.productTile(model, amount, onAction, composer, flags);
        return Unit.INSTANCE;
    }
}
