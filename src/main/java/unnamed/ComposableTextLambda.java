/*
 * Defers one of three single-string composable calls until a Composer is supplied: classId 0 calls
 * infoText, 1 calls errorText and any other value calls TotalRow. Each call gets the stored text
 * and the stored flags with the lowest bit set.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableTextLambda implements Function2 {

    public final int access$changedFlags;
    public final String access$text;
    public final byte classId;

    public ComposableTextLambda(String text, int i, byte kind) {
                this.classId = kind;
        this.access$text = text;
        this.access$changedFlags = i;
    }

    /**
     * Only the Composer argument is used; the second argument is cast to Number and ignored, so a
     * non-Number there throws ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str = this.access$text;
        int i = this.access$changedFlags;
        byte kind = this.classId;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (kind) {
                        case 0:
                PosComposables.infoText(str, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 1:
                PosComposables.errorText(str, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            default:
                PosComposables.TotalRow(str, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
