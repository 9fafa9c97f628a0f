/*
 * Restart callback for ReceiptScreen: when Compose recomposes that scope it calls this with a
 * fresh Composer, and it re-runs ReceiptScreen with the sale, settings, services, two flags and
 * three actions captured from the first call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlaggedContentLambda implements Function2 {

    public final SaleWithItems sale;

    public final SettingsStore settings;

    public final SalesService salesService;

    public final BluetoothPrinter printer;

    public final boolean primaryFlag;

    public final boolean secondaryFlag;

    public final Function0 firstAction;

    public final Function0 secondAction;

    public final Function0 thirdAction;

    /**
     * Change flags of the first call; invoke ORs in bit 0, the force bit, and passes them through
     * updateChangedFlags so the re-run is not skipped.
     */
    public final int changed;

    public FlaggedContentLambda(SaleWithItems saleWithItems, SettingsStore settingsStore, SalesService salesService, BluetoothPrinter bluetoothPrinter, boolean z, boolean z2, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.sale = saleWithItems;
        this.settings = settingsStore;
        this.salesService = salesService;
        this.printer = bluetoothPrinter;
        this.primaryFlag = z;
        this.secondaryFlag = z2;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The incoming int flags are unboxed but unused; only the stored flags reach
        // ReceiptScreen.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        PosComposables.ReceiptScreen(sale, settings, salesService, printer, primaryFlag, secondaryFlag, firstAction, secondAction, thirdAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));

        return Unit.INSTANCE;
    }
}
