/*
 * Restart callback that re-runs LanguagePicker with the captured selection callback and modifier
 * whenever Compose recomposes its scope.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifiedContentLambda implements Function2 {

    public final Function1 onSelect;

    public final Modifier modifier;

    public final int changed;

    /**
     * Default mask narrowed to a byte, keeping only its low 8 bits.
     */
    public final byte defaults;

    public ModifiedContentLambda(Function1 function1, Modifier modifier, int i, int i2) {
        this.onSelect = function1;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = (byte) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        // Bit 0 is set in the stored flags so the picker runs rather than skips.
        PosComposables.LanguagePicker(onSelect, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);

        return Unit.INSTANCE;
    }
}
