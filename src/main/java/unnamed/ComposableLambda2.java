/*
 * Restarts showMovementDialog during recomposition with the five values it was first called with;
 * v1 is the Composer and v2 is unused.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Recomposition callback that re-invokes {@code showMovementDialog} with the captured arguments. */
public final class ComposableLambda2 implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final String label;
    public final Function0<Unit> onClick;
    public final Function3 content;
    public final int flags;

    public ComposableLambda2(boolean enabled, String label, Function0<Unit> onClick, Function3 content, int flags) {
        this.enabled = enabled;
        this.label = label;
        this.onClick = onClick;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object v1, Object v2) {
        Composer p0 = (Composer) v1;
        // Setting bit 0 forces the restarted call to run instead of skipping, and
        // updateChangedFlags turns the saved bits into ones valid for a restart.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PosComposables.showMovementDialog(enabled, label, onClick, content, p0, changed);
        return Unit.INSTANCE;
    }
}
