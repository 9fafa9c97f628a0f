/*
 * Renders the grid item that holds the inventory list's empty-state content, telling it whether
 * the list has items and whether to show the hint.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class InventoryListItemContent implements Function3 {

    public final InventoryListState items;
    public final boolean showEmptyHint;


    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3) {
        LazyGridItemScope optimizedLambdas = (LazyGridItemScope) obj1;
        Composer composer = (Composer) obj2;
        int i2 = ((Integer) obj3).intValue();
        optimizedLambdas.getClass();
        // The first argument is false only when flags & 17 equals 16. Flags 16 give false and
        // allow skipToGroupEnd, while flags 0 or 17 give true.
        if (composer.shouldExecute((i2 & 17) != 16, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1655866543, i2, -1,
                        "com.valratra.posinvent.ui.inventory.InventoryListScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InventoryListScreen.kt:131)");
            }
            // The first argument is true when items.all holds at least one entry.
            PosComposables.emptyState(!this.items.all.isEmpty(), this.showEmptyHint, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public InventoryListItemContent(InventoryListState inventoryListState, boolean z) {
        this.items = inventoryListState;
        this.showEmptyHint = z;
    }
}
