/*
 * Captures the arguments of a PhotoSectionKeys.ProductImage call, including two long colour values
 * and a boxed Long, and replays the call when invoked with a Composer. The second argument of
 * invoke is ignored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final String text;
    public final String label;
    /**
     * A boxed Long, so it can be null; it is passed on as it is.
     */
    public final Long amount;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final long containerColor;
    public final long contentColor;
    public final int changedBits;
    /**
     * Only the low eight bits of the constructor's last int are kept; 300 becomes 44.
     */
    public final byte mask;

    public TextFieldLambda(String str, String str2, Long l, Modifier modifier, TextStyle textStyle, long j, long j2, int i, int i2) {
        this.text = str;
        this.label = str2;
        this.amount = l;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.containerColor = j;
        this.contentColor = j2;
        this.changedBits = i;
        this.mask = (byte) i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The change bits get bit 0 set before updateChangedFlags, and mask goes last, after the
        // Composer.
        PhotoSectionKeys.ProductImage(this.text, this.label, this.amount, this.modifier, this.textStyle, this.containerColor, this.contentColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.mask);
        return Unit.INSTANCE;
    }
}
