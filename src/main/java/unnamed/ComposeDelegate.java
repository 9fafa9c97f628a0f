/*
 * Restart lambda that Compose invokes with a Composer and an int to rerun one of two screen
 * composables with the arguments captured at the original call. Each constructor fixes kind and
 * fills the shared slots first to fifth with different types, so invoke must cast each slot
 * according to kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDelegate implements Function2 {

    /**
     * The inventory-list constructor sets 0 and the product-detail constructor sets 1; invoke
     * treats any non-zero value as product detail.
     */
    public final byte kind;
    public final int changed;
    public final boolean enabled;
    /**
     * These Object slots hold different types per kind: fourth is a StockMovementViewModel for
     * kind 1 but a Function1 for kind 0, and fifth is a Function0 for kind 1 but a Function1 for
     * kind 0.
     */
    public final Object first;
    public final Object fourth;
    public final Function0 onClick;
    public final Object second;
    public final Object third;
    public final Function fifth;

    public ComposeDelegate(ProductWithStock productWithStock, List list, String str, StockMovementViewModel stockMovementViewModel, boolean z, Function0 function0, Function0 function02, int i) {
        this.kind = (byte) 1;
        this.first = productWithStock;
        this.second = list;
        this.third = str;
        this.fourth = stockMovementViewModel;
        this.enabled = z;
        this.onClick = function0;
        this.fifth = function02;
        this.changed = i;
    }

    public ComposeDelegate(InventoryListState inventoryListState, InventoryViewModel posViewModel, ProductRepository productRepository, boolean z, Function0 function0, Function1 function1, Function1 function12, int i) {
        this.kind = (byte) 0;
        this.first = inventoryListState;
        this.second = posViewModel;
        this.third = productRepository;
        this.enabled = z;
        this.onClick = function0;
        this.fourth = function1;
        this.fifth = function12;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Setting bit 0 of changed asks Compose to run the body again even when no
                // argument changed, and updateChangedFlags adjusts the saved flags for the restart
                // call.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PosComposables.inventoryListScreen((InventoryListState) this.first, (InventoryViewModel) this.second, (ProductRepository) this.third, this.enabled, this.onClick, (Function1) this.fourth, (Function1) this.fifth, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PosComposables.ProductDetailScreen((ProductWithStock) this.first, (List) this.second, (String) this.third, (StockMovementViewModel) this.fourth, this.enabled, this.onClick, (Function0) this.fifth, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
