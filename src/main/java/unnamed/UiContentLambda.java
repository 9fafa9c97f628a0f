/*
 * Holds the arguments of one composable call so that it can be run again later. When invoked with
 * a Composer and an Integer, it passes title, body and the stored flag word to the composable
 * chosen by variant. The lambda keeps no state beyond its four final fields.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UiContentLambda implements Function2 {
    // Selects which composable this lambda restarts
    public final byte variant;
    public final String title;
    public final String body;
    public final int changed;

    /**
     * changed holds the change-flag word that was captured when the lambda was built.
     */
    public UiContentLambda(String title, String body, int changed, byte variant) {
        this.variant = variant;
        this.title = title;
        this.body = body;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variants 1 to 4 all call MarginHint in the same way, variant 0 calls TitledText, and any
        // other value calls Line.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                Integer flags = (Integer) obj2;
                // The Integer argument is not used apart from this null check, which throws
                // NullPointerException on null.
                flags.getClass();
                // The low bit is set in the stored flags, which then go through
                // updateChangedFlags, the form Compose uses when it runs a composable again.
                PosComposables.TitledText(this.title, this.body, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PosComposables.MarginHint(this.title, this.body, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PosComposables.MarginHint(this.title, this.body, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PosComposables.MarginHint(this.title, this.body, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PosComposables.MarginHint(this.title, this.body, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                Integer flags = (Integer) obj2;
                flags.getClass();
                PosComposables.Line(this.title, this.body, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
