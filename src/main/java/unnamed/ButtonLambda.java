/*
 * Holds the arguments of one linkButton call and, when invoked with a Composer, calls linkButton
 * again with the same values. The integer second argument of invoke is never read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final String text;
    public final long color;
    public final Function0 onClick;
    /**
     * Passed on with its lowest bit set. Every shouldExecute call in this document reads that bit
     * as intValue & 1.
     */
    public final int changedBits;
    /**
     * Narrowed to a byte, so only the low eight bits of the constructor value survive; 0x1FF
     * arrives here as -1.
     */
    public final byte flags;

    public ButtonLambda(String str, long j, Function0 function0, int i, int i2) {
        this.text = str;
        this.color = j;
        this.onClick = function0;
        this.changedBits = i;
        this.flags = (byte) i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        PosComposables.linkButton(this.text, this.color, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
        return Unit.INSTANCE;
    }
}
