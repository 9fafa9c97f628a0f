/*
 * Recomposition callback that redraws a ticket preview dialog from the captured ticket data,
 * printer width and dismiss callback. The int invoke ignores its argument and passes the stored
 * $$changed, with bit 0 set, through updateChangedFlags. The Integer overload only unboxes and
 * delegates.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UpdateChangedFlagsInvoker implements Function2<Composer, Integer, Unit> {
    public final TicketData $data;
    public final int $printerWidth;
    public final Function0 $onDismiss;
    public final int $$changed;

    public UpdateChangedFlagsInvoker(TicketData ticketData, int i, Function0 function0, int i2) {
        this.$data = ticketData;
        this.$printerWidth = i;
        this.$onDismiss = function0;
        this.$$changed = i2;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        PosComposables.ticketPreviewDialog(this.$data, this.$printerWidth, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
