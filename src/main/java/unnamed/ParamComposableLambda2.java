/*
 * Restarts one of two composables with captured arguments. Kind 0 reruns CategoryChip with content
 * as a Function0, and any other kind reruns switchRow with content as a Function1.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final
class ParamComposableLambda2 implements Function2 {

    public final byte kind;
    public final String text;
    public final boolean enabled;
    /**
     * Typed as the common Function because the two kinds need different arities. The cast in
     * invoke throws ClassCastException when content does not match the kind.
     */
    public final Function content;
    public final int flags;


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case (byte) 0:
                ((Integer) obj2).intValue();
                // Both branches set the low bit of the captured flags before updateChangedFlags;
                // for example, 4 becomes 5.
                PosComposables.CategoryChip(this.text, this.enabled,
                        (Function0) this.content,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                PosComposables.switchRow(this.text, this.enabled,
                        (Function1) this.content,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    public ParamComposableLambda2(String param, boolean enabled, Function function, int flags, byte kind) {
        this.kind = kind;
        this.text = param;
        this.enabled = enabled;
        this.content = function;
        this.flags = flags;
    }
}
