/*
 * Restart lambda for Pill: it keeps the text, two colours, modifier and flags of one call and
 * replays them when Compose invokes it with a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposeCallSite implements Function2 {

    /**
     * Both colours are kept as raw longs, the packed form in which Compose stores Color values.
     */
    public final long containerColor;
    public final long contentColor;
    public final int changed;
    public final byte flags;
    public final Modifier modifier;
    public final String text;

    public LabelComposeCallSite(String str, long j, long j2, Modifier modifier, int i, int i2) {
        this.text = str;
        this.containerColor = j;
        this.contentColor = j2;
        this.modifier = modifier;
        this.changed = i;
        this.flags = (byte) i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PosComposables.Pill(this.text, this.containerColor, this.contentColor, this.modifier, composer, iUpdateChangedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
