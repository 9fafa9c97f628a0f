/*
 * Holds the seven arguments of one SettingsScreen call plus its change bits. When invoked with a
 * Composer, it calls SettingsScreen again with them in constructor order; the integer second
 * argument is not read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenLambda implements Function2 {
    public final SettingsStore uiState;
    public final SyncRepository actions;
    public final LogoRepository navigation;
    public final Function0 onSave;
    public final Function0 onCancel;
    public final Function0 onDelete;
    public final BluetoothPrinter sheetState;
    public final int changedBits;

    /**
     * The parameter called uiState is stored in the field sheetState, and the field uiState
     * receives the SettingsStore. Values line up by position, not by name, so match them by
     * position when changing this call.
     */
    public SettingsScreenLambda(SettingsStore settingsStore, SyncRepository syncRepository, LogoRepository logoRepository, Function0 function0, Function0 function02, Function0 function03, BluetoothPrinter uiState, int i) {
        this.uiState = settingsStore;
        this.actions = syncRepository;
        this.navigation = logoRepository;
        this.onSave = function0;
        this.onCancel = function02;
        this.onDelete = function03;
        this.sheetState = uiState;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The three Function0 values keep the order onSave, onCancel, onDelete, as the fourth to
        // sixth SettingsScreen arguments.
        PosComposables.SettingsScreen(this.uiState, this.actions, this.navigation, this.onSave, this.onCancel, this.onDelete, this.sheetState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
