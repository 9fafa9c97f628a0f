package unnamed;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Click handler whose classId decides both the action and the type of $target: 0 a InventoryViewModel, 1
 * a Function1, 2 a Context, anything else a ProductEditViewModel.
 */
public final class ClickActionLambda implements Function0<Unit> {
    // Selects the action; also decides what $target holds
    public final byte classId;
    public final Object $target;

    public ClickActionLambda(Object obj, byte b) {
        this.classId = b;
        this.$target = obj;
    }

    @Override
    public final Unit invoke() {
        switch (this.classId) {
            case 0: {
                MutableStateFlow mutableStateFlow = ((InventoryViewModel) this.$target).getMutableState();
                Object value;
                // Retry until the copied state is stored without a concurrent change in between
                while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), Filters.copyWithDefaults((Filters) value, null, null, false, 5))) {
                }
                return Unit.INSTANCE;
            }
            case 1:
                ((Function1) this.$target).invoke(null);
                return Unit.INSTANCE;
            case 2:
                ((Context) this.$target).startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                return Unit.INSTANCE;
            default:
                ((ProductEditViewModel) this.$target).update((Function1) new QueryDispatcher((byte) 21));
                return Unit.INSTANCE;
        }
    }
}
