/*
 * Restart callback that re-runs IconActionButton with the captured label, icon, modifier, enabled
 * state and click handler when Compose recomposes its scope.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VectorIconLambda implements Function2 {

    public final String label;

    public final ImageVector icon;

    public final Modifier modifier;

    public final boolean enabled;

    public final Function0 onClick;

    public final int changed;

    /**
     * Default-parameter mask cut to a byte in the constructor, so only its low 8 bits survive.
     */
    public final byte defaults;

    public VectorIconLambda(String string, ImageVector imageVector, Modifier modifier, boolean z, Function0 function0, int i, int i2) {
        this.label = string;
        this.icon = imageVector;
        this.modifier = modifier;
        this.enabled = z;
        this.onClick = function0;
        this.changed = i;
        this.defaults = (byte) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        // Bit 0 ORed into the stored flags forces the button to run again instead of skipping.
        PosComposables.IconActionButton(label, icon, modifier, enabled, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);

        return Unit.INSTANCE;
    }
}
