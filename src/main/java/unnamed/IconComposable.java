/*
 * Calls MethodChip again with the captured label, icon, enabled flag, modifier, click handler and
 * change flags whenever it is invoked with a Composer. This matches the shape Compose uses to
 * restart a composable, so a restart replays the original arguments unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconComposable implements Function2 {
    public final boolean enabled;
    public final ImageVector icon;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public IconComposable(String label, ImageVector icon, boolean enabled, Modifier modifier, Function0 onClick, int changed) {
        this.label = label;
        this.icon = icon;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 0 (changed | 1) before updateChangedFlags asks the callee to recompose
        // rather than skip; for example, changed 6 becomes 7. The incoming Int is only unboxed and
        // does not affect these flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PosComposables.MethodChip(this.label, this.icon, this.enabled, this.modifier, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
