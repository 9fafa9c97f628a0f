/*
 * Captures the text, icon, tint, modifier and click handler of a showActionButton call, and
 * replays that call when invoked with a Composer. The second argument of invoke is never read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconRowLambda implements Function2 {
    public final String text;
    public final ImageVector icon;
    public final long tint;
    public final Modifier modifier;
    /**
     * Passed through untouched, so the button runs exactly the Function0 captured at construction.
     */
    public final Function0 onClick;
    /**
     * Combined with 1 and run through updateChangedFlags before it reaches showActionButton.
     */
    public final int changedBits;

    public IconRowLambda(String str, ImageVector imageVector, long j, Modifier modifier, Function0 function0, int i) {
        this.text = str;
        this.icon = imageVector;
        this.tint = j;
        this.modifier = modifier;
        this.onClick = function0;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        PosComposables.showActionButton(this.text, this.icon, this.tint, this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
