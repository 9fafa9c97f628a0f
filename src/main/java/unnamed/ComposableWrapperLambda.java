/*
 * Wraps a ComposableLambda as content for one of two container calls, made when invoke receives a
 * Composer: classId 0 places it in PosSection and any other value in PosTheme's ApplyTheme.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapperLambda implements Function2 {
    public final byte classId;


    public final ComposableLambda access$content;

    public final int access$changedFlags;


        public ComposableWrapperLambda(ComposableLambda composableLambda, int i, byte b) {
                this.classId = b;
        this.access$content = composableLambda;
        this.access$changedFlags = i;
    }

    /**
     * The stored ComposableLambda is cast to Function2 to fit the content parameter, and the flags
     * get bit 0 set before updateChangedFlags, e.g. 0 becomes 1.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposableLambda fieldTypes = this.access$content;
        int i = this.access$changedFlags;
        byte b = this.classId;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (b) {
            case 0:
                PosComposables.PosSection((Function2) fieldTypes, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            default:
                PosTheme.INSTANCE.ApplyTheme((Function2) fieldTypes, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
