/*
 * Recomposition callback that redraws a TwScreen from the captured title, action callback and
 * content. It also passes the composable lambda held in $pillResId, cast to Function2. The Integer
 * overload unboxes and defers to the int overload. That overload ignores its argument and sends
 * the saved $$changed, with bit 0 set, through updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LabeledContentLambda implements Function2<Composer, Integer, Unit> {
    public final String $title;
    public final Function0 $onAction;
    public final Function3 $content;
    public final ComposableLambda $pillResId;
    public final int $$changed;
    public final byte $default;

    public LabeledContentLambda(String str, Function0 function0, Function3 function3, ComposableLambda composableLambda, int i, int i2) {
        this.$title = str;
        this.$onAction = function0;
        this.$content = function3;
        this.$pillResId = composableLambda;
        this.$$changed = i;
        // Stored as a byte, so any bits above the low eight of the passed mask are dropped.
        this.$default = (byte) i2;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        PosComposables.TwScreen(this.$title, this.$onAction, this.$content, (Function2) this.$pillResId, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$default);
    }
}
