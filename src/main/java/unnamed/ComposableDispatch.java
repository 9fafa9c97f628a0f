/*
 * Restarts one of several composables when Compose recomposes a scope, using the two arguments and
 * the changed bits saved when that composable first ran. The kind byte chooses the composable and
 * fixes how first and second are cast. The Composer arrives as v1, and v2 is not read. Each case
 * sets bit 0 of the saved flags, passes them through updateChangedFlags, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

/** Recomposition callback that re-invokes one of several composables, selected by {@code kind}. */
public final class ComposableDispatch implements Function2<Object, Object, Object> {
    /**
     * Selects the switch case: 0 to 14 have their own cases, and every other value, 15 included,
     * falls to the default case.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    /**
     * The changed bitmask the composable received on its original call, reused on each restart.
     */
    public final int flags;

    public ComposableDispatch(Object first, Object second, int flags, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Stores its arguments crosswise: onClick goes to second and categories to first. Kind 13
     * reads first as a Function6 and second as a Function0, so those casts line up when this
     * constructor is called as (onClick, content).
     */
    public ComposableDispatch(Function0 onClick, Function categories, int flags, byte kind) {
        this.kind = kind;
        this.second = onClick;
        this.first = categories;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object v1, Object v2) {
        byte kind = this.kind;
        int flags = this.flags;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case (byte) 0: {
                SaleEntity sale = (SaleEntity) first;
                Function0 onVoid = (Function0) second;
                Composer composer = (Composer) v1;
                // Setting bit 0 marks the call as forced, so the restarted composable does not
                // skip itself; updateChangedFlags then adjusts the per-parameter bits for a
                // restart. For example, flags 0 becomes 1 before that update.
                PosComposables.SaleRow(sale, onVoid, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case (byte) 1: {
                SalesService service = (SalesService) first;
                Function0 onCashSale = (Function0) second;
                Composer composer0 = (Composer) v1;
                PosComposables.CashScreen(service, onCashSale, composer0, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case (byte) 2: {
                ProductWithStock pws = (ProductWithStock) first;
                Function0 onLongPress = (Function0) second;
                Composer composer1 = (Composer) v1;
                PosComposables.productRow(pws, onLongPress, composer1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case (byte) 3: {
                String value = (String) first;
                Function1 onValueChange = (Function1) second;
                Composer composer2 = (Composer) v1;
                // No composable valueInput(value, onValueChange) exists anywhere, so there is nothing to restart.
                return Unit.INSTANCE;
            }
            case (byte) 4: {
                ImageVector imageVector = (ImageVector) first;
                String label = (String) second;
                Composer composer3 = (Composer) v1;
                // No composable FeatureItem(imageVector, label) exists anywhere, so there is nothing to restart.
                return Unit.INSTANCE;
            }
            case (byte) 5: {
                String payload = (String) first;
                Modifier modifier = (Modifier) second;
                Composer composer4 = (Composer) v1;
                // First must be the String payload and second a Modifier; saving them the other
                // way round throws ClassCastException on restart.
                PosComposables.showQrCode(payload, modifier, composer4, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case (byte) 6: {
                CartLine line = (CartLine) first;
                SalesViewModel viewModel = (SalesViewModel) second;
                Composer composer5 = (Composer) v1;
                // Kinds 6 and 8 both read a SalesViewModel from second, so whatever creates this
                // callback must save the view model there and not in first.
                PosComposables.CartLineRow(line, viewModel, composer5, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case (byte) 7: {
                ImageVector loadData = (ImageVector) first;
                Function0 onClick = (Function0) second;
                Composer composer6 = (Composer) v1;
                PosComposables.qtyButton(loadData, onClick, composer6, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case (byte) 8: {
                PosState pwsEntity = (PosState) first;
                SalesViewModel viewModel0 = (SalesViewModel) second;
                Composer composer7 = (Composer) v1;
                PosComposables.checkout2(pwsEntity, viewModel0, composer7, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case (byte) 9: {
                String value0 = (String) first;
                Function0 onClick0 = (Function0) second;
                Composer composer8 = (Composer) v1;
                PosComposables.quickChip(value0, onClick0, composer8, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case (byte) 10: {
                SettingsStore settingsStore = (SettingsStore) first;
                BluetoothPrinter bluetoothPrinter = (BluetoothPrinter) second;
                Composer composer9 = (Composer) v1;
                // Case 10 and the default both read a SettingsStore from first; they differ only
                // in second, which is a printer here and a logo repository there.
                PosComposables.PrinterSettings(settingsStore, bluetoothPrinter, composer9, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case (byte) 11: {
                Function2 topBar = (Function2) first;
                Function0 content = (Function0) second;
                Composer composer10 = (Composer) v1;
                // Here the order is reversed: second, cast to Function0, is passed as the first
                // argument, and first, the Function2, as the second.
                PosComposables.VoidDialog(content, topBar, composer10, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case (byte) 12: {
                SaleDao dao = (SaleDao) first;
                Function0 onSale = (Function0) second;
                Composer composer11 = (Composer) v1;
                // Passes the SaleDao itself, so the reports screen works with the DAO saved in
                // first.
                PosComposables.reportsScreen(dao, onSale, composer11, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case (byte) 13: {
                Function6 content1 = (Function6) first;
                Function0 onClick1 = (Function0) second;
                Composer composer12 = (Composer) v1;
                // No composable contentWithAction(onClick, content) exists anywhere, so there is nothing to restart.
                return Unit.INSTANCE;
            }
            case (byte) 14: {
                ProductRepository productRepository = (ProductRepository) first;
                Function0 onClick2 = (Function0) second;
                Composer composer13 = (Composer) v1;
                PosComposables.CategoriesScreen(productRepository, onClick2, composer13, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // Kind 15, and any byte outside 0 to 14, restarts logoSettings; a wrong kind shows up
            // here as a ClassCastException on first or second.
            default: {
                SettingsStore settingsStore0 = (SettingsStore) first;
                LogoRepository logoRepository = (LogoRepository) second;
                Composer composer14 = (Composer) v1;
                PosComposables.logoSettings(settingsStore0, logoRepository, composer14, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
