/*
 * Runs a receipt print as a no-argument callback, holding the settings, sale, UI state holders,
 * coroutine scope and printer that PosComposables.printReceipt needs. The kind byte is fixed by
 * whichever constructor is used, and it picks the behavior. Kind 0 first sets loadingState to
 * false and then prints only under a guard. Kind 1 prints straight away with whatever sale and
 * settings it holds. Both constructors take the same seven values in different orders, so a caller
 * must match the argument order to the constructor it means.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ActionRunner implements Function0 {
    /**
     * Only 0 or 1 can occur, since only the constructors set it; 0 selects the guarded path and 1
     * the direct one.
     */
    public final byte kind;
    public final MutableState dialogState;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final CoroutineScope scope;
    public final SettingsStore settings;
    public final SaleWithItems sale;
    public final BluetoothPrinter printer;

    /**
     * Builds a kind 0 runner; settings comes first here, while the kind 1 constructor takes sale
     * first.
     */
    public ActionRunner(SettingsStore settings, SaleWithItems sale, MutableState loadingState, CoroutineScope scope, MutableState dialogState, MutableState errorState, BluetoothPrinter printer) {
        this.kind = 0;
        this.settings = settings;
        this.sale = sale;
        this.loadingState = loadingState;
        this.scope = scope;
        this.dialogState = dialogState;
        this.errorState = errorState;
        this.printer = printer;
    }

    public ActionRunner(SaleWithItems sale, SettingsStore settings, CoroutineScope scope, MutableState loadingState, MutableState dialogState, MutableState errorState, BluetoothPrinter printer) {
        this.kind = 1;
        this.sale = sale;
        this.settings = settings;
        this.scope = scope;
        this.loadingState = loadingState;
        this.dialogState = dialogState;
        this.errorState = errorState;
        this.printer = printer;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 falls to the default branch, which here means only kind 1.
        switch (this.kind) {
            case 0: {
                Boolean bool = Boolean.FALSE;
                MutableState loadingState = this.loadingState;
                // Loading is cleared before the guard, so it ends false even when nothing gets
                // printed.
                loadingState.setValue(bool);
                SettingsStore settings = this.settings;
                // print only when a printer is configured and there is a sale
                if (settings.getPrinterAddress() != null && this.sale != null) {
                    MutableState errorState = this.errorState;
                    BluetoothPrinter printer = this.printer;
                    PosComposables.printReceipt(settings, this.sale, loadingState, this.scope, this.dialogState, errorState, printer);
                }
                return Unit.INSTANCE;
            }
            default: {
                SettingsStore settings = this.settings;
                SaleWithItems sale = this.sale;
                MutableState loadingState = this.loadingState;
                CoroutineScope scope = this.scope;
                MutableState dialogState = this.dialogState;
                MutableState errorState = this.errorState;
                BluetoothPrinter printer = this.printer;
                // Unlike kind 0, neither sale nor the printer address is checked, and loadingState
                // is not reset first.
                PosComposables.printReceipt(settings, sale, loadingState, scope, dialogState, errorState, printer);
                return Unit.INSTANCE;
            }
        }
    }
}
