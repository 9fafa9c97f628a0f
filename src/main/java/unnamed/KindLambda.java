/*
 * Replays a Logo call with captured values when invoked with a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KindLambda implements Function2 {
    public final byte kind;
    public final int changedBits;
    public final boolean enabled;

    public KindLambda(int i, int i2, int i3) {
        // Only the low eight bits are kept; 256 becomes 0.
        this.kind = (byte) i;
        this.changedBits = i2;
        // Stored as a boolean and turned back into 1 or 0 at the call, so 5 reaches Logo as 1 and
        // 0 stays 0.
        this.enabled = i3 != 0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        PosComposables.Logo(this.kind, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.enabled ? 1 : 0);
        return Unit.INSTANCE;
    }
}
