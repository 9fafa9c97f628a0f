/*
 * Captures the two strings, the boolean and the change flags of one composable call so that
 * Compose can replay the call on recomposition. invoke picks the target by kind and passes the
 * same arguments to either target.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for two composables that share a signature: kind 0 calls sessionSummaryRow and any
 * other kind calls infoRow.
 */
public final class DualComposeCallSite implements Function2 {

    public final byte kind;

    public final int changed;
    /**
     * Only the low 8 bits of the int constructor argument are kept, so 0x105 is stored as 5; both
     * composables receive this value unchanged as their last argument.
     */
    public final byte flags;
    public final String label;

    public final String detail;
    public final boolean enabled;

    public DualComposeCallSite(String str, String str2, boolean z, int i, int i2, byte b) {
        this.kind = b;
        this.label = str;
        this.detail = str2;
        this.enabled = z;
        this.changed = i;
        this.flags = (byte) i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 set in changed asks Compose to re-run the body whatever the argument
                // comparison says.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PosComposables.sessionSummaryRow(this.label, this.detail, this.enabled, composer, iUpdateChangedFlags, this.flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PosComposables.infoRow(this.label, this.detail, this.enabled, composer2, iUpdateChangedFlags2, this.flags);
                return Unit.INSTANCE;
        }
    }
}
