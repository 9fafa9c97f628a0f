/*
 * Replays a card composable for one ProductWithStock when invoked with a Composer. Kind 0 replays
 * infoCard; any other kind replays productCard. Both receive the same captured flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeCallLambda implements Function2 {
    public final byte kind;
    public final ProductWithStock data;
    /**
     * ORed with 1 before updateChangedFlags in either branch.
     */
    public final int flags;

    /**
     * The parameter order differs from the field order: product, then flags, then kind.
     */
    public RecomposeCallLambda(ProductWithStock data, int i, byte b) {
        this.kind = b;
        this.data = data;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Composer composer = (Composer) obj;
        ProductWithStock product = this.data;
        switch (b) {
            case 0:
                PosComposables.infoCard(product, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                PosComposables.productCard(product, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
