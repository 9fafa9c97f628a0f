/*
 * Restart lambda for TwCard that saves one call's modifier, paddings, action, content block and
 * flags, and replays them with the Composer that Compose hands in.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LayoutContentLambda implements Function2 {

    /**
     * Holds the low 8 bits of the last constructor argument and is passed to TwCard as its final
     * argument, after the adjusted changed flags.
     */
    public final byte defaultsFlags;

    public final ComposableLambda content;
    public final Function0 onAction;
    public final float horizontalPadding;
    public final Modifier modifier;
    public final float verticalPadding;
    public final int changed;

    public LayoutContentLambda(Modifier modifier, float f, float f2, Function0 function0, ComposableLambda composableLambda, int i, int i2) {
        this.modifier = modifier;
        this.horizontalPadding = f;
        this.verticalPadding = f2;
        this.onAction = function0;
        this.content = composableLambda;
        this.changed = i;
        this.defaultsFlags = (byte) i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // content is declared as a ComposableLambda but TwCard takes a Function3; ComposableLambda
        // implements Kotlin function interfaces of several arities, so the cast hands over the
        // same object.
        PosComposables.TwCard(this.modifier, this.horizontalPadding, this.verticalPadding, this.onAction, (kotlin.jvm.functions.Function3) this.content, composer, iUpdateChangedFlags, this.defaultsFlags);
        return Unit.INSTANCE;
    }
}
