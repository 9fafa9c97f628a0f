/*
 * Restarts passwordField during recomposition with the saved title, subtitle, maxLines, callbacks,
 * changed bits and mask; v1 is the Composer and v2 is unused.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-invokes {@code passwordField} with the captured arguments. */
public final class ParamComposableLambda implements Function2<Object, Object, Object> {
    public final String title;
    public final String subtitle;
    public final int maxLines;
    public final Function0<Unit> onClick;
    public final Function1<String, Unit> onValueChange;
    public final int flags;
    public final byte mask;

    public ParamComposableLambda(String title, String subtitle, int maxLines, Function0<Unit> onClick, Function1<String, Unit> onValueChange, int flags, int i) {
        this.title = title;
        this.subtitle = subtitle;
        this.maxLines = maxLines;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.flags = flags;
        // Keeps only the low 8 bits of i, so 0x105 is stored as 5; this byte becomes
        // passwordField's last argument.
        this.mask = (byte) i;
    }

    @Override
    public Object invoke(Object v1, Object v2) {
        Composer p0 = (Composer) v1;
        // Setting bit 0 forces the restarted call to run instead of skipping, and
        // updateChangedFlags prepares the saved bits for the restart.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PosComposables.passwordField(title, subtitle, maxLines, onClick, onValueChange, p0, changed, mask);
        return Unit.INSTANCE;
    }
}
