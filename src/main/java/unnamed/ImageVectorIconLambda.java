/*
 * Recomposition callback that redraws an icon badge from the captured vector, tint, background
 * color, size and default mask. The Integer overload unboxes its argument and delegates. The int
 * overload ignores its argument and passes the stored $$changed, with bit 0 set, through
 * updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageVectorIconLambda implements Function2<Composer, Integer, Unit> {
    public final ImageVector $imageVector;
    public final long $tint;
    public final long $bgColor;
    public final float $size;
    public final int $$changed;
    public final byte $default;

    public ImageVectorIconLambda(ImageVector imageVector, long j, long j2, float f, int i, int i2) {
        this.$imageVector = imageVector;
        this.$tint = j;
        this.$bgColor = j2;
        this.$size = f;
        this.$$changed = i;
        // Narrowed to a byte, so only the low eight bits of the passed mask reach iconBadge.
        this.$default = (byte) i2;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        PosComposables.iconBadge(this.$imageVector, this.$tint, this.$bgColor, this.$size, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$default);
    }
}
