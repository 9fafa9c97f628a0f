/*
 * One restart-callback class serves four composables: on recomposition, mode decides how argument
 * is cast and which composable receives it along with the stored flags. A mode and argument that
 * do not match are only detected here, as a ClassCastException when Compose re-runs the scope, not
 * when the object is built.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition callback (Composer, changedFlags) that re-invokes one of four
// composables with the captured argument and the updated change flags.
// 0 – closedSessionRow(session, changedFlags)
// 1 – EmptyState(modifier, changedFlags)
// 2 – showOpenSessionCard(viewModel, changedFlags)
// other – showMovementRow(movement, changedFlags)
public final class RecomposeRetryLambda implements Function2 {

    public final byte mode;

    /**
     * Its type must agree with mode: CashSessionEntity, Modifier, SalesViewModel, or
     * StockMovementEntity for every other byte.
     */
    public final Object argument;

    /**
     * Change flags from the original call; each branch ORs in bit 0 before updateChangedFlags so
     * the composable runs instead of skipping.
     */
    public final int changed;

    public RecomposeRetryLambda(Object obj, int i, byte b) {
        this.mode = b;
        this.argument = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0 -> {
                CashSessionEntity cashSessionEntity = (CashSessionEntity) argument;
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();

                PosComposables.closedSessionRow(cashSessionEntity, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                return Unit.INSTANCE;
            }
            case 1 -> {
                Modifier modifier = (Modifier) argument;
                Composer composer2 = (Composer) obj;

                ((Integer) obj2).intValue();

                // EmptyState also takes a default mask, passed as 0 so the captured modifier is
                // used as given.
                PosComposables.EmptyState(modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), 0);

                return Unit.INSTANCE;
            }
            case 2 -> {
                SalesViewModel salesViewModel = (SalesViewModel) argument;
                Composer composer3 = (Composer) obj;

                ((Integer) obj2).getClass();

                PosComposables.showOpenSessionCard(salesViewModel, composer3, RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                return Unit.INSTANCE;
            }
            default -> {
                StockMovementEntity stockMovementEntity = (StockMovementEntity) argument;
                Composer composer4 = (Composer) obj;

                ((Integer) obj2).intValue();

                PosComposables.showMovementRow(stockMovementEntity, composer4, RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                return Unit.INSTANCE;
            }
        }
    }
}
