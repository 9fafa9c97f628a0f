/*
 * Captures the title, subtitle, icon, two colours and modifier of a statCard call and replays it
 * when invoked with a Composer, ignoring the second argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledIconLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final ImageVector icon;
    /**
     * tint and containerColor are both plain longs, passed to statCard fourth and fifth in that
     * order. Swapping them would still compile but would swap the colours.
     */
    public final long tint;
    public final long containerColor;
    public final Modifier modifier;
    /**
     * ORed with 1 and run through updateChangedFlags before the replay.
     */
    public final int changedBits;

    public TitledIconLambda(String str, String str2, ImageVector imageVector, long j, long j2, Modifier modifier, int i) {
        this.title = str;
        this.subtitle = str2;
        this.icon = imageVector;
        this.tint = j;
        this.containerColor = j2;
        this.modifier = modifier;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        PosComposables.statCard(this.title, this.subtitle, this.icon, this.tint, this.containerColor, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
