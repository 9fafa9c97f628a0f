/*
 * Restart callback for PosComposables.summary: on recomposition it replays the captured title,
 * subtitle, icon, two colours, modifier, enabled state and click handler with the new Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledIconLambda implements Function2 {
    public final String title;

    public final String subtitle;

    public final ImageVector icon;

    public final long containerColor;

    public final long contentColor;

    public final Modifier modifier;

    public final boolean enabled;

    public final Function0 onClick;

    public final int changed;

    /**
     * Default-parameter mask, narrowed from int to short in the constructor, so only its low 16
     * bits reach summary.
     */
    public final short defaults;

    public LabeledIconLambda(String str, String str2, ImageVector imageVector, long j, long j2, Modifier modifier, boolean z, Function0 function0, int i, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.icon = imageVector;
        this.containerColor = j;
        this.contentColor = j2;
        this.modifier = modifier;
        this.enabled = z;
        this.onClick = function0;
        this.changed = i;
        this.defaults = (short) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        // The incoming Integer is only null-checked; changed | 1 makes the stored flags force the
        // re-run.
        PosComposables.summary(title, subtitle, icon, containerColor, contentColor, modifier, enabled, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);

        return Unit.INSTANCE;
    }
}
