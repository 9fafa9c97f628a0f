/*
 * Zero-argument action that stores one int, either as the paper_width preference or into a Compose
 * MutableIntState, depending on which constructor built it.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntSetAction implements Function0 {

    public final byte kind;

    public final Object target;

    public final int value;

    public IntSetAction(SettingsStore settingsStore, int i) {
        this.kind = (byte) 0;
        this.target = settingsStore;
        this.value = i;
    }

    public IntSetAction(int i, MutableIntState mutableIntState) {
        this.kind = (byte) 1;
        this.value = i;
        this.target = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SettingsStore settingsStore = (SettingsStore) this.target;
                // apply updates the in-memory preferences before it returns, so when the revision
                // is bumped afterwards, readers already see the new width.
                settingsStore.prefs.edit().putInt("paper_width", this.value).apply();
                settingsStore.bumpRevision();
                return Unit.INSTANCE;
            default:
                ((MutableIntState) this.target).setIntValue(this.value);
                return Unit.INSTANCE;
        }
    }
}
